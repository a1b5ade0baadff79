/*
 * Makes theme-tinted drawables for picker rows. The constructor decides once, from luminance,
 * whether the background is light. tintedIcon loads a drawable, mutates it and tints it with a
 * colour resource.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * The picker's row icons, tinted for the theme's background and kept once made.
 */
public final class IconResolver {
    public final Context context;
    public final boolean lightBackground;
    public Drawable folderIcon;
    public Drawable textIcon;
    public Drawable unknownIcon;

    public IconResolver(Context context, int backgroundColor) {
        this.context = context;
        // Luminance runs from 0 to 1. White gives 1.0 and counts as light, black gives 0.0, and
        // mid-grey #808080 gives about 0.22, so it counts as dark.
        this.lightBackground = ColorUtils.calculateLuminance(backgroundColor) > 0.5d;
    }

    public final Drawable tintedIcon(int drawableRes, int colorRes) {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable drawable = AppCompatResources.getDrawable(this.context, drawableRes).mutate();
        drawable.setTint(ContextCompat.getColor(this.context, colorRes));
        return drawable;
    }
}
