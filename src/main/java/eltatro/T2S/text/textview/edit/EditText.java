/*
 * Text field that keeps its base behaviour with two additions. It declines to scroll to a TextHit
 * of type 1 while it is not scrolled horizontally, and it maps touch events to character offsets
 * in its layout using the view's current padding and scroll position.
 */
package eltatro.T2S.text.textview.edit;

import android.content.Context;
import android.os.Debug;
import android.util.AttributeSet;
import android.view.MotionEvent;

import common.BaseEditText;
import common.TextHit;

public class EditText extends BaseEditText {
    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean bringPointIntoView(int offset) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }

        if ( getScrollX() == 0 ) {  // while not scrolled horizontally, don't move to a hit of type 1
            TextHit hit = TextHit.find(this, offset);
            // Returning false reports that no scroll took place, so the base class never sees such
            // hits; once scrollX is nonzero, every offset goes to the base class.
            if ( hit!=null && hit.getType()==1 ) return false;
        }

        return super.bringPointIntoView(offset);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public final int getOffsetForTouch(MotionEvent event){
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // Event coordinates are relative to the view, so padding is removed and scroll is added to
        // reach layout coordinates; for example, x=50 with left padding 10 and scrollX 30 gives
        // 70.
        int x = (int)(event.getX() - getTotalPaddingLeft() + getScrollX());
        int y = (int)(event.getY() - getExtendedPaddingTop() + getScrollY());
        // getLayout() is null until the view has been laid out, so touches must arrive after
        // layout.
        int line = getLayout().getLineForVertical(y);
        return getLayout().getOffsetForHorizontal(line, x);
    }

}
