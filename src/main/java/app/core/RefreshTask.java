/*
 * Action that, when run, hands the fragment's activity to a new RefreshHandler.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class RefreshTask extends BaseAction {
    public final FileNavFragment stateHolder;

    public RefreshTask(LifecycleOwner lifecycleOwnerProvider, FileNavFragment fileNavFragment) {
        super(lifecycleOwnerProvider);
        this.stateHolder = fileNavFragment;
    }

    @Override // app.core.BaseAction
    public final void run() {
        // A fresh handler is built on every run, and the activity is looked up at run time rather
        // than at construction.
        new RefreshHandler().handle(this.stateHolder.requireActivity());
    }
}
