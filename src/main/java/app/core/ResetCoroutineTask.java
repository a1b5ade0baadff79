package app.core;

import kotlin.Unit;

/**
 * Clears the fragment's trigger, then sends one refresh event through the activity.
 */
public final class ResetCoroutineTask extends BaseAction {
    public final FileNavFragment fragment;

    public ResetCoroutineTask(ViewLifecycleOwner owner, FileNavFragment fileNavFragment) {
        super(owner);
        this.fragment = fileNavFragment;
    }

    @Override
    public final void run() {
        FileNavFragment.clearTrigger(this.fragment);
        this.fragment.getAppActivity().refreshEvents.send(Unit.INSTANCE, null);
    }
}
