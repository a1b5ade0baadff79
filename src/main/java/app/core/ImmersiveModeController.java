/*
 * Toggles the decor view's SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION bit from two flags: the bit is
 * set while immersive mode is active or pending and cleared otherwise.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class ImmersiveModeController{
    public final ThemeManager settings;
    public final Activity activity;
    public boolean immersivePending;
    public boolean immersiveActive;

    public ImmersiveModeController(ThemeManager themeManager, Activity activity) {
        this.settings = themeManager;
        this.activity = activity;
    }

    public final void applyImmersiveMode() {
        Window window;
        View decor;
        // Both branches do nothing unless settings.recreateOnChange is true and the activity has a
        // window with a decor view; other visibility bits are kept by OR-ing or AND-ing with the
        // current value.
        if (this.immersiveActive || this.immersivePending) {
            if (settings.recreateOnChange
                && (window = activity.getWindow())!=null
                && (decor = window.getDecorView())!=null)
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } else if (settings.recreateOnChange
            && (window = activity.getWindow())!=null
            && (decor = window.getDecorView())!=null)
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

    }

}
