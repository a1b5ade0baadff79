/*
 * Switches the status bar between light and dark icon styling through window flags and system UI
 * visibility bits.
 */
package app.core;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarWindowImpl extends BaseWindowHelper {
    public StatusBarWindowImpl(Window window, View view) {
        super(window, view);
    }

    @Override
    public final void setLightStatusBar(boolean isLight) {
        View decorView;
        int visibility;
        // Light mode clears the translucent status flag and has the window draw system bar
        // backgrounds, which the light status bar flag needs before it takes effect.
        if (isLight) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decorView = window.getDecorView();
            visibility = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            decorView = window.getDecorView();
            // Only the light bit is cleared; both window flags stay as they were.
            visibility = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
    }
}
