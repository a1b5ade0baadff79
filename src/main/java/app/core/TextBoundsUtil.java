/*
 * Static helper that measures, with the given paint, the bounds of characters start up to but
 * excluding end and writes them into textBounds.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Rect;

public final class TextBoundsUtil {
    public static final void measureText(Paint paint, CharSequence text, int start, int end, Rect textBounds) {
        paint.getTextBounds(text, start, end, textBounds);
    }
}
