/*
 * Computes a text width in pixels, preferring the width from the boring-layout metrics held by
 * layoutHolder and otherwise measuring with Layout.getDesiredWidth and rounding up. The width is
 * then checked against the paint's letter spacing and the spans in the text, and the result is
 * returned as a boxed Float.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import android.graphics.Paint;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;

public final class TextWidthMeasure extends Lambda implements DismissCallback {
    public final SplitSequenceHolder layoutHolder;
    public final CharSequence text;
    public final TextPaint paint;

    public TextWidthMeasure(SplitSequenceHolder layoutHolder, CharSequence text, StyledTextPaint paint) {
        super(0);
        this.layoutHolder = layoutHolder;
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final Object invoke() {
        BoringLayout.Metrics metrics = (BoringLayout.Metrics) this.layoutHolder.head.getValue();
        Float width;
        if (metrics != null) {
            width = (float) metrics.width;
        } else {
            width = null;
        }

        boolean addPadding = false;
        if (width == null) {
            CharSequence sequence = this.text;
            // Rounded up so a fractional measurement does not clip, for example 12.3 becomes 13.0.
            width = (float) Math.ceil(Layout.getDesiredWidth(sequence, 0, sequence.length(), this.paint));
        }

        float widthValue = width;
        CharSequence content = this.text;
        Paint textPaint = this.paint;
        // non-zero widths of spanned text get half a pixel of slack when letter spacing or spacing spans apply
        if (widthValue != 0.0F && content instanceof Spanned) {
            if (textPaint.getLetterSpacing() == 0.0F) {
                Spanned spanned = (Spanned) content;
                // From -1, nextSpanTransition returns the text length when no span of that type
                // exists, so any smaller value means the text has at least one such span.
                if (spanned.nextSpanTransition(-1, spanned.length(), FontSpan.class) != spanned.length()
                        || spanned.nextSpanTransition(-1, spanned.length(), LetterSpacingSpan.class) != spanned.length()) {
                    addPadding = true;
                }
            } else {
                addPadding = true;
            }
        }

        // For example a width of 13.0 becomes 13.5 when padding applies.
        return addPadding ? Float.valueOf(width.floatValue() + 0.5F) : width;
    }
}
