package app.core;

public final class ToolbarAction extends BaseAction {
    public final FileNavFragment presenter;

    public ToolbarAction(Owner lifecycle, FileNavFragment presenter) {
        super(lifecycle);
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        // The trigger is cleared before navigating.
        FileNavFragment.clearTrigger(presenter);
        HostActivity host = presenter.getAppActivity();
        Screen current = host.getRouter().peek();
        // When the file view is already on top, a callback is added to it instead of pushing a
        // second copy.
        if (!(current instanceof FileViewFragment.SavedFragmentState)) {
            host.getRouter().push(new FileViewFragment.SavedFragmentState(StateSupplier.DEFAULT));
        } else {
            ((FileViewFragment.SavedFragmentState) current).addCallback(StateCallbacks.DEFAULT);
        }
    }
}
