/*
 * Dialog button listener that cancels the pending JavaScript dialog result.
 */
package app.core;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsCancelListener implements DialogInterface.OnClickListener {
    public final JsResult jsResult;

    public JsCancelListener(JsResult jsResult) {
        this.jsResult = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result is cancelled whichever button was pressed.
        this.jsResult.cancel();
    }
}
