/*
 * Click action that opens a fixed download page in a custom tab.
 */
package app.core;

import android.net.Uri;

public final class DownloadClickAction extends BaseAction {
    public final DownloadOwner owner;

    public DownloadClickAction(LifecycleOwnerProvider lifecycleOwner, DownloadOwner u) {
        super(lifecycleOwner);
        this.owner = u;
    }

    @Override
    public final void onClick() {
        // The context is requested from the owner at click time rather than when the action is
        // built.
        CustomTabLauncher.openCustomTab(this.owner.requireContext(), Uri.parse("https://app-downloads.example/download_apk.html"));
    }
}
