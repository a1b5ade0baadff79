/*
 * Runs as a task that sets the activity window's status bar colour from the task's argument.
 */
package app.core;

import android.view.Window;

public final class StatusBarColorTask extends BaseTask {
    public final BaseActivity activity;

    public StatusBarColorTask(TaskContinuation continuation, BaseActivity activity) {
        super(1, continuation);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // The argument must be a ColorValue, or the cast throws. If the activity has no window,
        // the colour is silently not applied.
        int color = ((ColorValue)this.argument).getColor();
        Window window = this.activity.getWindow();
        if(window != null) {
            WindowColors.applyStatusBarColor(window, color);
        }
    }
}
