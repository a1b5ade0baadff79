package eltatro.T2S.file.text.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import app.UndoRedoEditText;

public final class EditText extends UndoRedoEditText {
    public static final int DEFAULT_VALUE = 0;

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context) {
        this(context, (AttributeSet) null);
    }

    /** Whether touching the editor brings up the soft keyboard (only while editing). */
    public final void setShowSoftInputOnFocusCompat(boolean show) {
        setShowSoftInputOnFocus(show);
    }

    /**
     * Clamps end to the text length and start to end, then scrolls the range into view, to the top
     * of the parent scroll view.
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

            ViewParent parent = getParent();
            NestedScrollView_BringToTop parentScrollView = parent instanceof NestedScrollView_BringToTop ? (NestedScrollView_BringToTop) parent : null;

            if (parentScrollView != null) {
                // The flag makes the parent align the target to the top instead of the default
                // minimal scroll; it is cleared again right after.
                parentScrollView.bringingPointIntoView = true;
            }

            bringPointIntoView(start);

            if (parentScrollView != null) {
                parentScrollView.bringingPointIntoView = false;
            }
        }
    }
}
