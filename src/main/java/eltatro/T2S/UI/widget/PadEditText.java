/*
 * Text input whose requests to scroll an area on screen are extended downward by its extended
 * bottom padding, while bottomPadEnabled is set (it is on by default). BottomLayout sets that
 * bottom padding to its own height.
 */
package eltatro.T2S.UI.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

public class PadEditText extends TextInputEditText {
    boolean bottomPadEnabled = true;

    public PadEditText(Context context) {
        super(context);
    }

    public PadEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PadEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
        if(bottomPadEnabled){
            // This enlarges the requested rectangle in place before passing it on.
            rectangle.bottom += getExtendedPaddingBottom();
        }
        return super.requestRectangleOnScreen(rectangle, immediate);
    }

    public void setIsPaddingBottom(boolean isPaddingBottom){
        //默认开启
        this.bottomPadEnabled = isPaddingBottom;
    }

    /**
     * Left, top and right padding keep their current values.
     */
    public void setPaddingBottom(int padding){
        //只修改底部padding
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
    }
}
