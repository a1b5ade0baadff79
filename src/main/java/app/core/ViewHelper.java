/*
 * Static view helpers: a reflective handle to View's declared computeFitSystemWindows(Rect, Rect)
 * and a right-to-left layout check.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.lang.reflect.Method;

public final class ViewHelper {
    public static Method computeFitSystemWindowsMethod;

    static {
        // If the method is absent, the exception is ignored and the field stays null, so callers
        // must check it before use.
        try {
            computeFitSystemWindowsMethod = View.class.getDeclaredMethod("computeFitSystemWindows", new Class[]{Rect.class, Rect.class});
            if (!computeFitSystemWindowsMethod.isAccessible()) {
                computeFitSystemWindowsMethod.setAccessible(true);
            }
        } catch (NoSuchMethodException e) {
        }
    }

    public static boolean isLayoutRtl(View view) {
        // Layout direction 1 is ViewCompat's right-to-left value.
        return ViewCompat.getLayoutDirection(view) == 1;
    }
}
