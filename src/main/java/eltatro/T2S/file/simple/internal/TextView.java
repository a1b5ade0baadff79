/*
 * Text view that, while its own onPreDraw runs, refuses requests to scroll a point into view
 * unless a non-empty selection exists. Calls made outside pre-draw behave as in AppCompatTextView.
 */
package eltatro.T2S.file.simple.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.EmptyHolder4;

public final class TextView extends AppCompatTextView {
    public boolean inPreDraw;

    public TextView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public TextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, EmptyHolder4 emptyHolder4) {
        // Bit 2 of mask drops attributeSet and bit 4 drops defStyleAttr; for example, the
        // one-argument constructor passes 6, which gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public boolean bringPointIntoView(int offset) {
        // During pre-draw, only scroll when there is a non-empty selection.
        if (inPreDraw) {
            int selStart = getSelectionStart();
            int selEnd = getSelectionEnd();
            // A plain cursor, such as start 5 and end 5, counts as no selection, as does -1 on
            // either end.
            if (selStart < 0 || selEnd < 0 || selStart == selEnd) {
                return false;
            }
        }
        return super.bringPointIntoView(offset);
    }

    @Override
    public boolean onPreDraw() {
        // The flag is true only while super.onPreDraw runs, so only bringPointIntoView calls made
        // from within it are filtered.
        inPreDraw = true;
        boolean result = super.onPreDraw();
        inPreDraw = false;
        return result;
    }
}
