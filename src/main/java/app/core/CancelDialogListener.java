/*
 * Cancel listener that clears a fragment's pending work by posting null to pendingAction on the
 * view model returned for that fragment.
 */
package app.core;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final RecentFilesFragment2 fragment;

    public CancelDialogListener(RecentFilesFragment2 recentFilesFragment) {
        this.fragment = recentFilesFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        RecentFilesFragment2.getViewModel(this.fragment).pendingAction.post(null);
    }
}
