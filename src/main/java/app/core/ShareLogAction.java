/*
 * Click action that shares the log and turns any exception raised while doing so into a failure
 * toast.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * Shares the log file from the log settings.
 */
public final class ShareLogAction extends BaseAction {
    public final LoggerSettingsFragment fragment;

    public ShareLogAction(LifecycleOwner owner, LoggerSettingsFragment fragment) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only Exception subclasses are caught, so an Error still propagates.
        try {
            LoggerSettingsFragment.shareLog(this.fragment);
        } catch (Exception e) {
            // The toast helper is created on first need and stored in the shared instance field,
            // so later failures reuse it.
            ToastNotifier toaster = ToastNotifier.instance;
            if (toaster == null) {
                toaster = new ToastNotifier(AppContext.requireApplication());
                ToastNotifier.instance = toaster;
            }
            toaster.showErrorToast(eltatro.T2S.R.string.failed);
        }
    }
}
