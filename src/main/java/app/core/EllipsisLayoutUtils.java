/*
 * Computes a horizontal correction for an ellipsized line whose text runs past the layout edge:
 * ellipsisOffsetStart for left-to-right paragraphs overflowing on the left, ellipsisOffsetEnd for
 * right-to-left paragraphs overflowing on the right. Each returns 0 when its case does not apply.
 */
package app.core;

import android.graphics.Paint;
import android.text.Layout;

public final class EllipsisLayoutUtils {
    public static final float ellipsisOffsetStart(Layout layout, int lineIndex, Paint paint) {
        float lineLeft = layout.getLineLeft(lineIndex);
        TwoValuePair<Integer, Integer> defaults = TextLayoutHelpers.defaultPair;
        // Direction 1 is left-to-right; a line with no ellipsis, or with lineLeft at or right of
        // 0, gets 0.
        if (!(layout.getEllipsisCount(lineIndex) > 0) || layout.getParagraphDirection(lineIndex) != 1 || lineLeft >= 0.0f) {
            return 0.0f;
        }
        float ellipsisStartLine = layout.getPrimaryHorizontal(layout.getLineStart(lineIndex) + layout.getEllipsisStart(lineIndex)) - lineLeft;
        float measureText = paint.measureText("…") + ellipsisStartLine;
        if (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) {
            // Example: lineLeft -20, ellipsis at x 80, ellipsis width 10 and layout width 100 give
            // measure 110, and the method returns 10, or 15 when centred.
            return Math.abs(lineLeft) + ((layout.getWidth() - measureText) / 2.0f);
        }
        return Math.abs(lineLeft) + (layout.getWidth() - measureText);
    }

    public static final float ellipsisOffsetEnd(Layout layout, int lineIndex, Paint paint) {
        TwoValuePair<Integer, Integer> defaults = TextLayoutHelpers.defaultPair;
        if (!(layout.getEllipsisCount(lineIndex) > 0) || layout.getParagraphDirection(lineIndex) != -1 || layout.getWidth() >= layout.getLineRight(lineIndex)) {
            return 0.0f;
        }
        float ellipsisStartLine = layout.getPrimaryHorizontal(layout.getLineStart(lineIndex) + layout.getEllipsisStart(lineIndex));
        float measureText = (layout.getLineRight(lineIndex) - ellipsisStartLine) + paint.measureText("…");
        Layout.Alignment alignment = layout.getParagraphAlignment(lineIndex);
        if (alignment != null ? alignment == Layout.Alignment.ALIGN_CENTER : false) {
            return (layout.getWidth() - layout.getLineRight(lineIndex)) - ((layout.getWidth() - measureText) / 2.0f);
        }
        // Example: width 100, lineRight 120, ellipsis at x 40 and ellipsis width 10 give measure
        // 90, and the method returns -30, or -25 when centred.
        return (layout.getWidth() - layout.getLineRight(lineIndex)) - (layout.getWidth() - measureText);
    }
}
