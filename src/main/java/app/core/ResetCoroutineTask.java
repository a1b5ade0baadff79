package app.core;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

/**
 * The drawer's "recent" entry: closes the drawer, then opens the recent files list through the
 * activity's launcher.
 */
public final class ResetCoroutineTask extends BaseAction {
    public final FileNavFragment fragment;

    public ResetCoroutineTask(LifecycleOwner owner, FileNavFragment fileNavFragment) {
        super(owner);
        this.fragment = fileNavFragment;
    }

    @Override
    public final void run() {
        FileNavFragment.clearTrigger(this.fragment);
        this.fragment.getAppActivity().pickUriLauncher.launch(Unit.INSTANCE, null);
    }
}
