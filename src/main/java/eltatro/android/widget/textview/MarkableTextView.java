/*
 * An AppCompatTextView host for MarkHelper that reads the markColor attribute or the theme accent,
 * forces its text to be spannable so marks can be drawn, and never hands the helper null text.
 * Save and restore wrap and unwrap the view state around the helper, with restoreSpan run after
 * the superclass has restored the text.
 */
package eltatro.android.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import eltatro.T2S.R;

public class MarkableTextView extends AppCompatTextView implements MarkHelper.TextProvider {

    /**
     * Single-entry attribute set, so the color sits at index 0 of the typed array.
     */
    public static final int[] markColorAttrs = {R.attr.markColor};

    public final MarkHelper marker = new MarkHelper(this);

    /**
     * Skips readAttributes, leaving the helper's default color in place.
     */
    public MarkableTextView(Context context) {
        super(context);
    }

    public MarkableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MarkableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray values = context.obtainStyledAttributes(attrs, markColorAttrs, 0, 0);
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
    public CharSequence getText() {
        CharSequence text = super.getText();
        // MarkHelper calls length() on this result, so null becomes an empty string.
        return text == null ? "" : text;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(marker.restore(state));
        // Runs after super so the restored text already holds the spans that restoreSpan searches.
        marker.restoreSpan();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        MarkHelper helper = marker;
        Parcelable state = super.onSaveInstanceState();
        CharacterStyle span = helper.span;
        // Without a span the bare superclass state is saved, and restore later returns it
        // unchanged.
        return span != null ? new MarkHelper.SavedState(state, span, helper.color, helper.start, helper.end, helper.marked) : state;
    }

    public void setMarkColor(int color) {
        marker.setColor(color);
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // Always keep the text spannable so the mark span can be applied
        //noinspection ConstantConditions
        super.setText(text, BufferType.SPANNABLE);
    }

}
