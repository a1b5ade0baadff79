/*
 * Sets, through the WindowCompat insets controller, whether a window's status bar icons are drawn
 * dark or light. applyFor chooses one from how well white contrasts with the bar colour.
 */
package app.core;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * The status bar icons of a window: dark icons for a light bar, light icons for a dark one.
 */
public final class WindowStyler {
    private WindowStyler() {
    }

    public static void applyLight(Window window) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    public static void applyDark(Window window) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(false);
    }

    /** Light icons where white text has enough contrast on the colour (3.0), dark ones otherwise. */
    public static void applyFor(Window window, int colour) {
        // OR-ing in 0xFF000000 makes the colour opaque, as calculateContrast requires of a
        // background. For example, black gives 21 against white, so the icons are light; white
        // gives 1, so they are dark.
        if (androidx.core.graphics.ColorUtils.calculateContrast(android.graphics.Color.WHITE, colour | 0xFF000000) >= 3.0) {
            applyDark(window);
        } else {
            applyLight(window);
        }
    }
}
