/*
 * Reads scroll and hover settings from ViewConfiguration across platform levels. The nested
 * classes call level-specific methods directly, so callers must gate them by platform level.
 * getScrollFactor uses a method found by reflection when one is available and otherwise derives a
 * value from the theme.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ViewConfigurationCompat {
    /**
     * Set only on API 25, and only if the hidden method exists there; null everywhere else.
     */
    public static Method getScaledScrollFactorMethod;

    public static final class HoverSlopApi28 {
        public static int getHoverSlop(ViewConfiguration viewConfiguration) {
            return viewConfiguration.getScaledHoverSlop();
        }

        public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
            return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
        }
    }

    public static final class ScrollFactorApi26 {
        public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
            return viewConfiguration.getScaledHorizontalScrollFactor();
        }

        public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
            return viewConfiguration.getScaledVerticalScrollFactor();
        }
    }

    static {
        if (Build.VERSION.SDK_INT == 25) {
            try {
                getScaledScrollFactorMethod = ViewConfiguration.class.getDeclaredMethod("getScaledScrollFactor", new Class[0]);
            } catch (Exception unused) {
            }
        }
    }

    public static float getScrollFactor(ViewConfiguration configuration, Context context) {
        // On levels above 25 the field stays null, so those levels reach the theme fallback too.
        if (Build.VERSION.SDK_INT >= 25) {
            Method m = getScaledScrollFactorMethod;
            if (m != null) {
                try {
                    // The reflected method returns an Integer, widened to float here; any failure
                    // falls through to the fallback.
                    int intValue = (Integer) m.invoke(configuration);
                    return intValue;
                } catch (Exception unused) {
                }
            }
        }
        // Fall back to the theme's list item height.
        TypedValue typedValue = new TypedValue();
        // Example: a 48dp list item height on a density-2 screen yields 96; 0 is returned if the
        // theme lacks the attribute.
        if (context.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, typedValue, true)) {
            return typedValue.getDimension(context.getResources().getDisplayMetrics());
        }
        return 0.0f;
    }
}
