/*
 * Menu click handler that copies url to the system clipboard as a raw URI clip labelled URL.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;

public final class CopyUrlMenuListener implements MenuItem.OnMenuItemClickListener {
    public final String url;

    public CopyUrlMenuListener(String url) {
        this.url = url;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ClipData clipData = ClipData.newRawUri("URL", Uri.parse(url));
        ClipboardManager clipboardManager = (ClipboardManager) AppContext.requireApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);

        // Returning true marks the click as handled, so the menu does no further processing for
        // it.
        return true;
    }
}
