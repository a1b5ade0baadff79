package app.core;

public final class ShutdownTask extends BaseAction {
    public final FileNavFragment host;

    public ShutdownTask(Activity2 activity2, FileNavFragment fileNavFragment) {
        super(activity2);
        this.host = fileNavFragment;
    }

    @Override
    public final void perform() {
        // The host's trigger is cleared before the activity shuts down.
        FileNavFragment.clearTrigger(this.host);
        this.host.getAppActivity().shutdown();
    }
}
