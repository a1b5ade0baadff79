/*
 * Menu click handler that opens a dialog for the classic-mode log. When the lifecycle is at least
 * RESUMED, it wraps a ClearLogsDialog built on the view model in an ActionListenerAdapter. It then
 * sets that adapter as the provider of a cancelable DialogFragmentBase, shows the dialog and
 * reports the click as handled. Otherwise it does nothing and returns false.
 */
package eltatro.T2S.typespeak.classics;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.core.ActionListenerAdapter;
import app.core.ClearLogsDialog;
import app.core.DialogFragmentBase;

public final class ClassicsLogFragment$ClearLogsListener implements MenuItem.OnMenuItemClickListener {
    public final Lifecycle lifecycle;
    public final ClassicsLogFragment fragment;
    public final ClassicsViewModel model;

    public ClassicsLogFragment$ClearLogsListener(final Lifecycle lifecycle, final ClassicsLogFragment fragment, final ClassicsViewModel model) {
        this.lifecycle = lifecycle;
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        // Below RESUMED, no dialog is shown, and returning false leaves the click unhandled.
        if (this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            final Fragment current = this.fragment;
            final ClassicsViewModel viewModel = this.model;
            final int index = ClassicsLogFragment.DEFAULT_INDEX;
            final ClearLogsDialog action = new ClearLogsDialog(viewModel);
            // The dialog is shown in the manager that holds the log fragment, not in that
            // fragment's child manager.
            final FragmentManager manager = current.getParentFragmentManager();
            final ActionListenerAdapter listener = new ActionListenerAdapter(action);
            final DialogFragmentBase dialog = new DialogFragmentBase();
            dialog.dialogProvider = listener;
            dialog.setCancelable(true);
            dialog.show(manager);

            return true;
        }
        else {
            return false;
        }
    }
}
