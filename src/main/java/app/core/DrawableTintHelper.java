/*
 * Sizes and tints the compound drawables of the TextView held in view. The TextView constructor
 * sets width and height to -1, which applyBounds reads as intrinsic size. setTint stores its list
 * in tint, so later applyBounds calls tint as well. Both methods cast view and tint, so they
 * expect the TextView form and not the array form.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class DrawableTintHelper {

    /**
     * Bounds
     */
    public int width;
    public int height;

    public Object tint;

    // This form keeps an ni7 array in the tint field instead of a tint.
    public DrawableTintHelper(int size) {
        tint = new ni7[size];
        height = 0;
    }

    public final void setTint(ColorStateList it) {
        tint = it;
        TextView tv = (TextView) view;
        Drawable[] drawables = tv.getCompoundDrawablesRelative();

        // The relative slots are used unless start and end are both empty; in that case the four
        // absolute drawables are tinted and set back instead.
        if (drawables[0] == null && drawables[2] == null) {
            drawables = tv.getCompoundDrawables();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    // mutate() keeps the tint from reaching other drawables that share the same
                    // state.
                    ac1.b.h(drawable.mutate(), (ColorStateList) tint);
                }
            }
            tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);

        } else {
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    ac1.b.h(drawable.mutate(), (ColorStateList) tint);
                }
            }
            tv.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    public Object view;

    public DrawableTintHelper(TextView tv) {
        view = tv;
        width = -1;
        height = -1;
    }

    public final Drawable applyBounds(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // A negative size means the intrinsic one; e.g. width -1 with an intrinsic width of 24
        // gives bounds 0 to 24.
        int width = this.width >= 0 ? this.width : drawable.getIntrinsicWidth();
        int height = this.height >= 0 ? this.height : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);

        ColorStateList tint = (ColorStateList) this.tint;
        if (tint != null) {
            drawable = drawable.mutate();
            ac1.b.h(drawable, tint);
        }

        return drawable;
    }

}
