/*
 * Abstract span that sizes an emoji from its metadata. getSize scales the metadata values to the
 * paint's font height, returns the scaled width and hands the font's vertical metrics back to the
 * layout. Subclasses supply draw.
 */
package app.core;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/*
 * Emoji span implementation.
 */
public abstract class EmojiReplacementSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics;
    public float scale;
    public final EmojiSpanInfo metadata;

    public EmojiReplacementSpan(EmojiSpanInfo metadata) {
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        this.fontMetrics = fontMetricsInt;
        this.scale = 1.0f;
        if (metadata != null) {
            this.metadata = metadata;
            return;
        }
        throw new NullPointerException("metadata cannot be null");
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        // fontMetrics is a reused scratch object, refilled from the paint on every call.
        paint.getFontMetricsInt(this.fontMetrics);
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        float abs = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent) * 1.0f;
        EmojiSpanInfo emojiSpanInfo = this.metadata;
        MetadataTable table = emojiSpanInfo.getTable();
        int offset = table.offset(14);
        // A field absent from the table reads as 0. Example: ascent -30 and descent 10 give 40,
        // and if field 14 holds 80 the scale is 0.5.
        this.scale = abs / ((float) (offset != 0 ? table.bb.getShort(offset + table.bbPos) : 0));
        EmojiSpanInfo emojiSpanInfo2 = this.metadata;
        MetadataTable table2 = emojiSpanInfo2.getTable();
        int offset2 = table2.offset(14);
        short unused2 = offset2 != 0 ? table2.bb.getShort(offset2 + table2.bbPos) : 0;
        EmojiSpanInfo emojiSpanInfo3 = this.metadata;
        MetadataTable table3 = emojiSpanInfo3.getTable();
        int offset3 = table3.offset(12);
        // The width is field 12 times the scale, truncated to a short; with field 12 at 100 and a
        // scale of 0.5 the span is 50 wide.
        short s = (short) ((int) (((float) (offset3 != 0 ? table3.bb.getShort(offset3 + table3.bbPos) : 0)) * this.scale));
        // The caller may pass null; otherwise the font's ascent, descent, top and bottom are
        // copied into its metrics.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = this.fontMetrics.ascent;
            fontMetricsInt.descent = this.fontMetrics.descent;
            fontMetricsInt.top = this.fontMetrics.top;
            fontMetricsInt.bottom = this.fontMetrics.bottom;
        }
        return s;
    }
}
