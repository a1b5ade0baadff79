/*
 * When run, this cancellable action dismisses the held dialog fragment, passing false for both
 * flags.
 */
package app.core;

public final class DeferredUpdateTask extends CancellableAction {
    public final BrowserEnableDialogFragment preference;

    public DeferredUpdateTask(ClickCallback2 host, BrowserEnableDialogFragment browserEnableDialogFragment) {
        super(host);
        this.preference = browserEnableDialogFragment;
    }

    @Override
    public final void onAction() {
        this.preference.dismiss(false, false);
    }
}
