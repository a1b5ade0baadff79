/*
 * Supplies dark, default and light palettes, a typography value and palette resolution from view
 * attributes. StyleResolver.resolveStyleAttr maps the resource that a theme attribute points to
 * onto one of those palettes. It does this by comparing that resource with ids read from the same
 * styled attributes.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public interface StyleSource {

    /** Resolves the palette referenced by a theme attribute. */
    final static class StyleResolver {
        public static ColorPalette2 resolveStyleAttr(StyleSource styleSourceImpl, Context context, AttributeSet attrs, int themeAttr, ColorPalette2 colorPalette) {
            int[] themeAttrs = ThemeManager.THEME_ATTRS;
            // Slot 0 of the shared array is overwritten on each call. The remaining slots supply
            // the ids compared below and the boolean at index 5.
            themeAttrs[0] = themeAttr;
            TypedArray array = context.obtainStyledAttributes(attrs, themeAttrs, 0, 0);
            int themeResId = array.getResourceId(0, 0);
            // An id of 0 means the attribute is unset, and the caller's palette is returned
            // unchanged.
            if (themeResId != 0) {
                if (themeResId == array.getResourceId(1, 0)) {
                    colorPalette = styleSourceImpl.getDefaultStyle();
                } else if (themeResId == array.getResourceId(2, 0)) {
                    // Index 5 defaults to false, which picks the light style; true picks the dark
                    // one.
                    if (!array.getBoolean(5, false)) {
                        colorPalette = styleSourceImpl.getLightStyle();
                    } else {
                        colorPalette = styleSourceImpl.getDarkStyle();
                    }
                } else if (themeResId == array.getResourceId(3, 0)) {
                    // Unlike the slot 2 branch, this returns the palette held in the style's valueHolder
                    // rather than the style itself.
                    colorPalette = (ColorPalette2) (!array.getBoolean(5, false) ? styleSourceImpl.getLightStyle() : styleSourceImpl.getDarkStyle()).valueHolder.getValue();
                } else if (themeResId != array.getResourceId(4, 0)) {
                    // A set attribute that matches none of slots 1 to 4 yields null, not the
                    // caller's palette.
                    colorPalette = null;
                } else {
                    colorPalette = styleSourceImpl.getDarkStyle();
                }
            }
            // Recycled before returning; nothing reads the array after this.
            array.recycle();
            return colorPalette;
        }

    }

    ColorPalette2 getDarkStyle();

    ColorPalette2 getDefaultStyle();

    ColorPalette2 getLightStyle();

    ObservableFloat getTypography();

    ColorPalette2 resolveStyle(Context context, AttributeSet attributeSet, int i, ColorPalette2 colorPalette);
}
