/*
 * Text span that sets one typeface on the paint for both drawing and measuring.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        super();
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setTypeface(this.typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        // Applying the same typeface during measurement keeps line widths in step with the drawn
        // glyphs.
        textPaint.setTypeface(this.typeface);
    }
}
