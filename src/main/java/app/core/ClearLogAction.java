/*
 * A BaseAction whose run clears the settings fragment's logManager. The fragment is kept rather
 * than the manager, so logManager is read when the action runs.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * Deletes the recorded log from the log settings.
 */
public final class ClearLogAction extends BaseAction {
    public final LoggerSettingsFragment fragment;

    public ClearLogAction(LifecycleOwner owner, LoggerSettingsFragment fragment) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.logManager.clear();
    }
}
