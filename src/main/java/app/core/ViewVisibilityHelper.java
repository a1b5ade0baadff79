/*
 * Visibility handle around a View. setVisibility forwards to the view, detach notifications are
 * ignored, and setViewFlags writes the view's private flag field through reflection. The field is
 * looked up once and kept in static fields; if it is missing, later flag writes do nothing.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewVisibilityHelper implements VisibilityHandle {

    public static boolean getFlagsMethodLookedUp;
    public static boolean setFlagsMethodLookedUp;
    public static boolean viewClassLookedUp;
    public static boolean viewFlagsFieldLookedUp;
    public static Method getFlagsMethod;
    public static Method setFlagsMethod;
    public static Class viewClass;
    public static Field viewFlagsField;

    public Object view; // the View reference

    public ViewVisibilityHelper() {
    }

    public ViewVisibilityHelper(View view) {
        this.view = view;
    }

    @Override
    public final void onViewDetached(ViewGroup viewGroup, View view) {
        // no-op
    }

    @Override
    public final void setVisibility(int visibility) {
        ((View) this.view).setVisibility(visibility);
    }

    /**
     * Sets the mViewFlags bit field directly via reflection,
     * replacing the visibility bits (0xC) with the given flags.
     */
    public void setViewFlags(View view, int flags) {
        if (!viewFlagsFieldLookedUp) {
            try {
                Field field = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = field;
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            // Marked as looked up even on failure, so a missing field is not searched for again.
            viewFlagsFieldLookedUp = true;
        }
        if (viewFlagsField != null) {
            try {
                int cur = viewFlagsField.getInt(view);
                // Keeps every current bit except those cleared by the mask, then ORs in flags;
                // flags itself is not masked, so any bits it carries are set.
                viewFlagsField.setInt(view, flags | (cur & ~0xC));
            } catch (IllegalAccessException e) {
                // ignored
            }
        }
    }
}
