/*
 * Span that draws one emoji glyph in the emoji repository's typeface, switching the paint's
 * typeface in for the draw and restoring it afterwards.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class EmojiTypefaceSpan extends EmojiReplacementSpan {
    public EmojiTypefaceSpan(EmojiSpanInfo paramEmojiSpanInfo) {
        super(paramEmojiSpanInfo);
    }

    @Override
    public final void draw(Canvas paramCanvas, CharSequence paramCharSequence, int paramInt1, int paramInt2, float paramFloat, int paramInt3, int paramInt4, int paramInt5, Paint paramPaint) {
        androidx.emoji2.text.d.a();
        EmojiSpanInfo emojiSpanInfo = this.metadata;
        Typeface typeface = emojiSpanInfo.repo.typeface;
        Typeface typeface1 = paramPaint.getTypeface();
        paramPaint.setTypeface(typeface);
        // Each emoji takes two chars in emojiCharArray, so index 3 draws chars 6 and 7; they are
        // drawn at x and at the baseline y (paramInt4).
        paramCanvas.drawText(emojiSpanInfo.repo.emojiCharArray, emojiSpanInfo.index * 2, 2, paramFloat, paramInt4, paramPaint);
        // Restoring the previous typeface means later text drawn with the same paint is
        // unaffected.
        paramPaint.setTypeface(typeface1);
    }
}
