/*
 * A Drawable that draws a rounded rectangle with a white fill and a stroked outline. The outline
 * is split at the progress fraction into an active color and an inactive color. The inset
 * rectangle is cached until the bounds change, and setBaseColor derives both outline colors from
 * one color.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class SplitProgressDrawable extends Drawable {
    public final Paint fillPaint;
    public float progress;
    public float radius;
    public Paint strokePaint;
    public final RectF rect = new RectF();
    /**
     * Set by onBoundsChange so that draw recomputes the inset rectangle only after the bounds
     * move.
     */
    public boolean boundsDirty = true;
    public int activeColor = Color.GREEN;
    public int inactiveColor = Color.GRAY;

    public SplitProgressDrawable(Context context) {
        Paint fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        this.fillPaint = fillPaint;
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.BLUE);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp converted to pixels, plus 0.5. At density 3 that gives 6.5 px.
        strokePaint.setStrokeWidth((context.getResources().getDisplayMetrics().density * 2.0f) + 0.5f);
        this.strokePaint = strokePaint;
        // The corner radius is 24 dp plus 0.5. At density 3 that gives 72.5 px.
        this.radius = (context.getResources().getDisplayMetrics().density * 24.0f) + 0.5f;
    }

    // Derives a lighter active and a darker inactive stroke color from the given color.
    public static void setBaseColor(SplitProgressDrawable drawable, int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float value = hsv[2];
        // Brightness is first clamped to the range 0.2 to 0.9. For example, 0.95 becomes 0.9, so
        // active gets 1.0 and inactive gets 0.7. A value of 0.1 becomes 0.2, so active gets 0.3
        // and inactive gets 0.0.
        if (value > 0.9f) {
            hsv[2] = 0.9f;
        } else if (value < 0.2f) {
            hsv[2] = 0.2f;
        }
        hsv[2] += 0.1f;
        drawable.activeColor = Color.HSVToColor(hsv);
        hsv[2] -= 0.3f;
        drawable.inactiveColor = Color.HSVToColor(hsv);
        drawable.invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (this.boundsDirty) {
            // Strokes are centered on the path, so the rectangle is inset by half the stroke width
            // to keep the outline inside the bounds.
            float strokeWidth = this.strokePaint.getStrokeWidth() * 0.5f;
            this.rect.set(bounds.left + strokeWidth, bounds.top + strokeWidth, bounds.right - strokeWidth, bounds.bottom - strokeWidth);
            this.boundsDirty = false;
        }
        canvas.drawRoundRect(this.rect, this.radius, this.radius, this.fillPaint);
        // The split point is a pixel offset from the left. With a width of 200 and progress of
        // 0.25 it is 50.
        int width = (int) (bounds.width() * this.progress);
        // Each colored half is clipped inside its own save and restore, so the clip is undone even
        // if drawing throws.
        int activeSave = canvas.save();
        try {
            this.strokePaint.setColor(this.activeColor);
            canvas.clipRect(bounds.left, bounds.top, bounds.right + width, bounds.bottom);
            canvas.drawRoundRect(this.rect, this.radius, this.radius, this.strokePaint);
        } finally {
            canvas.restoreToCount(activeSave);
        }
        int inactiveSave = canvas.save();
        try {
            this.strokePaint.setColor(this.inactiveColor);
            // The inactive part covers from the split point to the right edge. With the example
            // above, that is from left plus 50 to right.
            canvas.clipRect(bounds.left + width, bounds.top, bounds.right, bounds.bottom);
            canvas.drawRoundRect(this.rect, this.radius, this.radius, this.strokePaint);
        } finally {
            canvas.restoreToCount(inactiveSave);
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.boundsDirty = true;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.fillPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        this.strokePaint.setColorFilter(colorFilter);
    }
}
