/*
 * Span that shifts text vertically by a fraction of the font ascent, applied alike when measuring
 * and drawing.
 */
package app.core;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class ScaledTextSpan extends MetricAffectingSpan {
    public final float scale;

    public ScaledTextSpan(float f) {
        this.scale = f;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // ascent is negative, so a positive scale raises text. For example, ascent -20 with scale
        // 0.5 adds ceil(-10) = -10.
        paint.baselineShift += (int) (float) Math.ceil(((float) paint.ascent()) * this.scale);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        paint.baselineShift += (int) (float) Math.ceil(((float) paint.ascent()) * this.scale);
    }
}
