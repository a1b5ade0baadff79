package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * The drawer's "open file" entry: closes the drawer and lets the main screen pick a file.
 */
public final class ShutdownTask extends BaseAction {
    public final FileNavFragment host;

    public ShutdownTask(LifecycleOwner owner, FileNavFragment fileNavFragment) {
        super(owner);
        this.host = fileNavFragment;
    }

    @Override
    public final void run() {
        // The drawer is closed before the picker opens.
        FileNavFragment.clearTrigger(this.host);
        this.host.getAppActivity().pickFile();
    }
}
