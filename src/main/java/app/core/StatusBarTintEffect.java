/*
 * Bound action that reads a color from its receiver, which must be a ColorValue, and sets it on
 * the activity window through StatusBarCompat.setColor; nothing happens when the activity has no
 * window.
 */
package app.core;

import android.view.Window;

public final class StatusBarTintEffect extends BoundAction {
    public final BaseActivity activity;

    public StatusBarTintEffect(ActionTarget target, BaseActivity activity) {
        super(1, target);
        this.activity = activity;
    }

    @Override
    public final void apply() {
        int color = ((ColorValue) receiver).getColor();
        Window window = this.activity.getWindow();
        if (window != null) {
            StatusBarCompat.setColor(window, color);
        }
    }
}
