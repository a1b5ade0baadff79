/*
 * Ripple drawable with a black ripple colour. It has a white mask only when built with a
 * background. While computing dirty bounds, a drawable without a background briefly reports itself
 * as projected.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class RippleHighlightDrawable extends RippleDrawable {
    public final boolean hasBackground;
    public Integer radius;
    public androidx.compose.ui.graphics.Color overlay;
    public boolean projected;

    public RippleHighlightDrawable(boolean hasBackground) {
        super(ColorStateList.valueOf(Color.BLACK), null, hasBackground ? new ColorDrawable(Color.WHITE) : null);
        this.hasBackground = hasBackground;
    }

    @Override public boolean isProjected() {
        return projected;
    }

    @Override public Rect getDirtyBounds() {
        if (!hasBackground) {
            projected = true;
        }
        // The projected flag is set just before the superclass computes the bounds and cleared
        // straight after, so isProjected reads true during that call.
        final var rect = super.getDirtyBounds();
        projected = false;
        return rect;
    }

    /**
     * Shared helper that sets the radius on any RippleDrawable passed to it.
     */
    public static final class RadiusSetter {
        public static final RadiusSetter instance = new RadiusSetter();

        public final void setRadius(RippleDrawable drawable, int radius) {
            drawable.setRadius(radius);
        }
    }
}
