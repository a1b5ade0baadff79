/*
 * Toolbar action that first clears the presenter's trigger and then shows the file view. It pushes
 * a new SavedFragmentState frame, unless the navigator's current frame already is one, in which
 * case it adds the default callback to that frame instead.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.AppActivity;

public final class ToolbarAction extends BaseAction {
    public final FileNavFragment presenter;

    public ToolbarAction(LifecycleOwner lifecycle, FileNavFragment presenter) {
        super(lifecycle);
        this.presenter = presenter;
    }

    @Override
    public void run() {
        FileNavFragment.clearTrigger(presenter);
        AppActivity host = presenter.getAppActivity();
        Page current = host.getNavigator().currentFrame();
        // Reusing the current frame keeps repeated taps from stacking duplicate file-view frames.
        if (!(current instanceof FileViewFragment.SavedFragmentState)) {
            host.getNavigator().pushFrame(new FileViewFragment.SavedFragmentState(StateSupplier.DEFAULT));
        } else {
            ((FileViewFragment.SavedFragmentState) current).addCallback(StateCallbacks.DEFAULT);
        }
    }
}
