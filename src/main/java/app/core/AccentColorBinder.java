/*
 * Pushes the bound colour into the activity's task description, with no label or icon, whenever
 * the source changes.
 */
package app.core;

import android.app.ActivityManager;

/**
 * The activity's entry in the recent tasks takes the bound theme colour.
 */
public final class AccentColorBinder extends PropertySync {
    public final BaseActivity activity;

    public AccentColorBinder(BufferedLayer colour, BaseActivity activity) {
        super(colour);
        this.activity = activity;
    }

    /**
     * OR-ing with 0xFF000000 forces full alpha and keeps the RGB part, so 0x332196F3 becomes
     * 0xFF2196F3.
     */
    @Override
    public final void sync() {
        // The task colour must be opaque.
        this.activity.setTaskDescription(new ActivityManager.TaskDescription(null, null, ((BufferedLayer) this.source).get() | 0xFF000000));
    }
}
