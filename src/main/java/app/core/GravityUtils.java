/*
 * Static pass-throughs to android.view.Gravity. Each one positions an object of the given size, or
 * the given rect, inside a container or display and writes the result into outRect, honouring
 * layoutDirection.
 */
package app.core;

import android.graphics.Rect;
import android.view.Gravity;

public final class GravityUtils {

    /**
     * xAdj and yAdj are the extra offsets that Gravity.apply adds after placing.
     */
    public static void applyGravity(int gravity, int w, int h, Rect container,
                                     int xAdj, int yAdj, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, xAdj, yAdj, outRect, layoutDirection);
    }

    public static void applyGravityWithin(int gravity, int w, int h, Rect container,
                                           Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
    }

    public static void applyDisplayGravity(int gravity, Rect display, Rect outRect,
                                            int layoutDirection) {
        Gravity.applyDisplay(gravity, display, outRect, layoutDirection);
    }
}
