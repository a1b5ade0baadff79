/*
 * Drawable whose draw, alpha and color-filter hooks do nothing and which reports itself as
 * translucent. Its static computeOffset gives the padding needed for a shadow of a given size.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class GlowDrawable extends Drawable {

    public static final int DEFAULT_INDEX = 0;
    public static final double COS_45_DEG = Math.cos(Math.toRadians(45.0));

    // Padding for the given shadow size, plus the corner part outside the inner rectangle when requested.
    public static float computeOffset(float shadowSize, float cornerRadius, boolean addCornerPadding) {
        // Example: a shadowSize of 4 gives a base of 6, and with a cornerRadius of 10 the corner
        // term adds (1 - 0.7071) × 10 ≈ 2.93, for about 8.93.
        float base = shadowSize * 1.5f;
        return addCornerPadding ? (float) ((1.0 - COS_45_DEG) * cornerRadius + base) : base;
    }

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT tells callers that pixels may be partly transparent, so content behind must
        // still be drawn.
        return PixelFormat.TRANSLUCENT;
    }

}
