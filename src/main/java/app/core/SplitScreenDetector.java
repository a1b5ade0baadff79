/*
 * Decides whether an activity fills only part of the display, gated by flags. With the check
 * disabled it answers false, and with the multi-window flag on it defers to isInMultiWindowMode.
 * Otherwise it compares the configured app size, converted to pixels, against the full display
 * metrics.
 */
package app.core;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class SplitScreenDetector extends SplitScreenDetectorBase {

    @Override
    public final boolean isSplitScreen(Activity activity, Configuration configuration) {
        if (!((Boolean) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.SPLIT_SCREEN_CHECK_ENABLED)).booleanValue()) {
            return false;
        }
        if (((Boolean) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.USE_MULTI_WINDOW_MODE)).booleanValue()) {
            return activity.isInMultiWindowMode();
        }
        DisplayUtils displayUtils = ClientRegistry.INSTANCE.displayUtils;
        int screenHeightPx = DisplayUtils.dpToPx(activity, configuration.screenHeightDp);
        int screenWidthPx = DisplayUtils.dpToPx(activity, configuration.screenWidthDp);
        DeviceUtils deviceUtils = AppContainer.INSTANCE.deviceUtils;
        WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService("window");
        DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics(windowManager);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        int dimensionPixelSize = 0;
        // The status bar height is added to the app height before comparing; it stays 0 when the
        // resource lookup fails.
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            dimensionPixelSize = activity.getResources().getDimensionPixelSize(identifier);
        }
        // Adding 0.5 before rounding maps density 2.75 to round(3.25) = 3, so a tolerance of 10
        // becomes 30 px.
        long densityScale = Math.round(activity.getResources().getDisplayMetrics().density + 0.5d);
        // Allowed difference in pixels between the display and the app window, scaled by density.
        int tolerance = ((Integer) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.SPLIT_SCREEN_TOLERANCE_DP)).intValue() * (int) densityScale;
        // Being within tolerance on both axes means full screen. Either axis beyond it reports
        // split screen.
        if (Math.abs(displayHeight - (screenHeightPx + dimensionPixelSize)) <= tolerance && Math.abs(displayWidth - screenWidthPx) <= tolerance) {
            return false;
        }
        return true;
    }
}
