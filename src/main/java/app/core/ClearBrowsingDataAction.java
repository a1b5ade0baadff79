/*
 * Clears browsing data chosen in a dialog. It walks up the dialog's parent fragments to the
 * nearest BrowserFragment. It then launches a data cleaner in that fragment's model scope if the
 * data option is checked, and removes all cookies if the cookies option is checked. Finally it
 * closes the dialog. If no BrowserFragment is found, nothing happens and the dialog stays open.
 */
package app.core;

import android.webkit.CookieManager;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class ClearBrowsingDataAction extends BaseAction {
    public final ClearBrowsingDataDialog model;

    public ClearBrowsingDataAction(Activity2 activity2, ClearBrowsingDataDialog dialog) {
        super(activity2);
        this.model = dialog;
    }

    @Override // app.core.BaseAction
    public final void perform() {
        // Walk up the parent fragments until the browser fragment is found
        BaseFragment2 parent = this.model.parentFragment;
        BaseFragment2 found = null;
        if (parent != null) {
            BaseFragment2 current = parent;
            while (true) {
                if (current instanceof BrowserFragment) {
                    found = current;
                    break;
                }
                current = current.parentFragment;
                if (current == null) {
                    break;
                }
            }
        }
        // found stays null when the chain ends without a BrowserFragment, and then the whole block
        // is skipped.
        BrowserFragment browserFragment = (BrowserFragment) found;
        if (browserFragment != null) {
            BrowserDataModel browserModel = browserFragment.getBrowserModel();
            ClearBrowsingDataDialog dialog = this.model;
            int id = ClearBrowsingDataDialog.ID;
            // Both flags are read from the dialog's current options value, so they reflect the
            // checkboxes at the moment perform runs.
            boolean clearData = ((ClearBrowsingDataDialog.Options) dialog.options.getValue()).dataOption.checked;
            boolean clearCookies = ((ClearBrowsingDataDialog.Options) this.model.options.getValue()).cookiesOption.checked;
            if (clearData) {
                BrowserDataCleaner cleaner = new BrowserDataCleaner(browserModel);
                // The cleaner runs as a coroutine in the model's scope, so clearing may still be
                // running after the dialog is dismissed.
                LifecycleExtensionsKt.launch(browserModel.scope, cleaner);
            }
            if (clearCookies) {
                // Passing null means no callback, so the code gets no notice when cookie removal
                // finishes.
                CookieManager.getInstance().removeAllCookies(null);
            }
            // Dismissal happens only after both actions have been started.
            this.model.dismissDialog(false, false);
        }
    }
}
