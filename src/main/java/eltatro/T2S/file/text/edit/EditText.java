package eltatro.T2S.file.text.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import app.core.BaseEditText;
import app.core.EmptyHolder4;
import app.core.MathUtils;

public final class EditText extends BaseEditText {
    public static final int DEFAULT_VALUE = 0;

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context) {
        this(context, (AttributeSet) null, 2, (EmptyHolder4) null);
    }

    public EditText(Context context, AttributeSet attrs, int mask, EmptyHolder4 marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    /**
     * Clamps end to the text length and start to end, then scrolls the range into view.
     */
    public final void selectAndReveal(int start, int end) {
        CharSequence text = getText();
        if (text != null) {
            int length = text.length();
            if (end > length) {
                end = length;
            }
            if (start > end) {
                start = end;
            }

            // Only modes 0 and 1 scroll; any other value leaves the view unscrolled.
            int mode = MathUtils.ordinal(1);
            if (mode == 0) {
                if (start == end) {
                    bringPointIntoView(start);
                } else {
                    bringRangeIntoView(start, end);
                }
            } else if (mode == 1) {
                ViewParent parent = getParent();
                NestedScrollView_BringToTop parentScrollView = parent instanceof NestedScrollView_BringToTop ? (NestedScrollView_BringToTop) parent : null;
                
                if (parentScrollView != null) {
                    // The flag makes the parent align the target to the top instead of the default
                    // minimal scroll; it is cleared again right after.
                    parentScrollView.bringingPointIntoView = true;
                }
                
                if (start == end) {
                    bringPointIntoView(start);
                } else {
                    bringRangeIntoView(start, end);
                }
                
                if (parentScrollView != null) {
                    parentScrollView.bringingPointIntoView = false;
                }
            }
        }
    }
}
