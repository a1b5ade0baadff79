/*
 * An AppCompatEditText that hosts a MarkHelper over its own editable text. It takes the mark color
 * from layout attributes or the theme accent, and carries the mark through instance state save and
 * restore.
 */
package eltatro.android.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import eltatro.T2S.R;

public class MarkableEditText extends AppCompatEditText implements MarkHelper.TextProvider {
    public final MarkHelper marker = new MarkHelper(this);

    /**
     * This constructor skips readAttributes, so the helper keeps its default color.
     */
    public MarkableEditText(Context context) {
        super(context);
    }

    public MarkableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MarkableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Index 0 of the MarkableEditText styleable is read as the mark color. A result of 0
        // triggers the accent fallback, and if the accent also yields 0, the color becomes 0.
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.MarkableEditText, 0, 0);
        //noinspection ResourceType
        int color = values.getColor(0, 0);
        values.recycle();

        // Fall back to the theme's accent color when no mark color is set
        if (color == 0) {
            values = context.obtainStyledAttributes(new int[]{R.attr.colorAccent});
            //noinspection ResourceType
            color = values.getColor(0, 0);
            values.recycle();
        }

        marker.setColor(color);
    }

    public int getMarkColor() {
        return marker.color;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // restore unwraps before super sees the state, and restoreSpan runs afterwards so the text
        // it searches is already restored.
        super.onRestoreInstanceState(marker.restore(state));
        marker.restoreSpan();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        MarkHelper helper = marker;
        Parcelable state = super.onSaveInstanceState();
        CharacterStyle span = helper.span;
        // State is wrapped only while a span exists; otherwise plain state is saved and restore
        // passes it through untouched.
        return span != null ? new MarkHelper.SavedState(state, span, helper.color, helper.start, helper.end, helper.marked) : state;
    }

    public void setMarkColor(int color) {
        marker.setColor(color);
    }

}
