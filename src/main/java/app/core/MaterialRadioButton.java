/*
 * Radio button that can tint itself with colors derived from the theme. The constructor reads two
 * styled attributes: an optional tint list applied at once, and a flag to use theme colors. When
 * attached to a window with the flag on, or when setUseMaterialThemeColors(true) is called, it
 * builds a four-entry ColorStateList once and applies it through no0.c; passing false applies
 * null.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import eltatro.T2S.R;
import app.core.fb;
import app.core.gr0;
import app.core.lf;
import app.core.no0;
import app.core.qa3;
import app.core.wa3;
import app.core.x16;

public final class MaterialRadioButton extends lf {
    /**
     * Rows in priority order: enabled and checked, enabled and unchecked, disabled and checked,
     * disabled and unchecked; a negative attribute requires that state to be absent, and each row
     * pairs with the color at the same index.
     */
    public static final int[][] CHECKED_STATE_SETS;
    /**
     * Built on first use and reused by every later call.
     */
    public ColorStateList materialColors;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context) {
        this(context, null);
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The superclass receives the context returned by wa3.a for the attrs, default style
        // attribute and MaterialComponents radio style; getContext() below reads that result.
        super(wa3.a(context, attributeSet, defStyleAttr, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet, defStyleAttr);
        Context context3 = getContext();
        TypedArray obtainStyledAttributes = x16.d(context3, attributeSet, gr0.f0, defStyleAttr, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 holds an optional color state list, applied only when the attribute is present.
        if (obtainStyledAttributes.hasValue(0)) {
            no0.c(this, qa3.a(context3, obtainStyledAttributes, 0));
        }
        this.useMaterialThemeColors = obtainStyledAttributes.getBoolean(1, false);
        // Recycled after both reads, so the TypedArray must not be read past this point.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colors are applied only if no0.a returns null for this button, so a tint set
        // earlier, such as one from the constructor attribute, stays in place.
        if (this.useMaterialThemeColors && no0.a(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        no0.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialColors == null) {
            int[] colors = new int[4];
            int colorPrimary = fb.u(this, R.attr.colorControlActivated);
            int colorControlNormal = fb.u(this, R.attr.colorOnSurface);
            int colorSurface = fb.u(this, R.attr.colorSurface);
            int[][] iArr = CHECKED_STATE_SETS;
            // Each color comes from fb.C with a factor, the surface color and an attribute color:
            // 1.0 with colorControlActivated for enabled checked, 0.54 with colorOnSurface for
            // enabled unchecked, and 0.38 with colorOnSurface for both disabled rows.
            colors[0] = fb.C(1.0f, colorSurface, colorPrimary);
            colors[1] = fb.C(0.54f, colorSurface, colorControlNormal);
            colors[2] = fb.C(0.38f, colorSurface, colorControlNormal);
            colors[3] = fb.C(0.38f, colorSurface, colorControlNormal);
            this.materialColors = new ColorStateList(iArr, colors);
        }
        return this.materialColors;
    }

    static {
        CHECKED_STATE_SETS = new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    }
}
