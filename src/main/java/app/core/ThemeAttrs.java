/*
 * Static helpers that resolve theme attributes into colors, color state lists and a disabled-state
 * color. resolveColor and resolveColorStateList write the attribute id into one shared static
 * one-element array before each lookup. The disabled-color path reuses a TypedValue kept per
 * thread.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class ThemeAttrs {
    /**
     * Each thread lazily gets its own TypedValue, which is then reused across calls.
     */
    public static final java.lang.ThreadLocal<android.util.TypedValue> tempTypedValue = new java.lang.ThreadLocal<>();

    /**
     * A negative state id means the state is absent, so this set matches a view that is not
     * enabled.
     */
    public static final int[] stateDisabled = {-android.R.attr.state_enabled};
    public static final int[] stateFocused = {android.R.attr.state_focused};
    public static final int[] statePressed = {android.R.attr.state_pressed};
    public static final int[] stateChecked = {android.R.attr.state_checked};
    public static final int[] emptyState = new int[0];
    /**
     * Shared by resolveColor and resolveColorStateList to pass a single attribute id to
     * obtainStyledAttributes.
     */
    public static final int[] scratchState = new int[1];

    public static void checkAttributes(Context ctx, View view) {
        TypedArray a = ctx.obtainStyledAttributes(ViewUtils.appCompatThemeAttrs);
        // The attribute array is recycled in finally, even if the check throws.
        try {
            if (!a.hasValue(117)) {
                view.getClass().toString();
            }
        } finally {
            a.recycle();
        }
    }

    public static int getDisabledColor(Context ctx, int themeAttr) {
        ColorStateList list = resolveColorStateList(ctx, themeAttr);
        // A stateful list supplies its own disabled color, falling back to its default color.
        if (list != null && list.isStateful()) {
            return list.getColorForState(stateDisabled, list.getDefaultColor());
        }
        TypedValue value = tempTypedValue.get();
        if (value == null) {
            value = new TypedValue();
            tempTypedValue.set(value);
        }
        // Otherwise the theme's disabledAlpha scales the base color's alpha. Example: alpha 255
        // with disabledAlpha 0.5 gives round(127.5) = 128.
        ctx.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        float disabledAlpha = value.getFloat();
        int baseColor = resolveColor(ctx, themeAttr);
        int alpha = Math.round(Color.alpha(baseColor) * disabledAlpha);
        return ColorCodec.withAlpha(baseColor, alpha);
    }

    public static int resolveColor(Context ctx, int themeAttr) {
        scratchState[0] = themeAttr;
        TypedArray a = ctx.obtainStyledAttributes(null, scratchState);
        try {
            // An unset attribute yields color 0.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(Context ctx, int themeAttr) {
        scratchState[0] = themeAttr;
        TypedArray a = ctx.obtainStyledAttributes(null, scratchState);
        try {
            // A resource-backed list loaded through KeyData2 is preferred. Otherwise the
            // TypedArray's own lookup is used, which can return null.
            if (a.hasValue(0)) {
                int resId = a.getResourceId(0, 0);
                if (resId != 0) {
                    ColorStateList list = KeyData2.getColorStateList(ctx, resId);
                    if (list != null) {
                        return list;
                    }
                }
            }
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
}
