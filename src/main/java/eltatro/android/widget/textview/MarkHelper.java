/*
 * Keeps one highlighted range over a view's text as a single foreground color span, with the host
 * view supplying the text through TextProvider. mark clamps and stores the range and attaches the
 * span when the text is Spannable, clear detaches it, and setColor rebuilds the span so the new
 * color shows. Saving goes through SavedState, which parcels the color, range and flag but not the
 * span. On restore, the host passes its state through restore before its own superclass sees it,
 * then calls restoreSpan once the text is back so the matching color span is adopted again.
 */
package eltatro.android.widget.textview;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import androidx.customview.view.AbsSavedState;

public final class MarkHelper {
    /**
     * Span type for the marks that mark creates.
     */
    public static final class MarkSpan extends ForegroundColorSpan {
        public MarkSpan(int color) {
            super(color);
        }

        /**
         * Reports Integer.MAX_VALUE in place of the span type id inherited from
         * ForegroundColorSpan.
         */
        @Override
        public final int getSpanTypeId() {
            return Integer.MAX_VALUE;
        }

    }

    /**
     * The helper asks for the text on every call rather than holding it, so spans land on whatever
     * text the view holds at that moment.
     */
    public interface TextProvider {
        CharSequence getText();
    }

    public final TextProvider provider;
    
    /**
     * Null before the first mark, after setColor on an unmarked helper, and after a parcel round
     * trip until restoreSpan adopts a span.
     */
    public CharacterStyle span;
    /**
     * Color given to each new MarkSpan; assigning it directly leaves an existing span's color as
     * it was, while setColor rebuilds the span.
     */
    public int color = 0xFFFFA726;
    public int start;
    public int end;
    /**
     * True from mark until clear; restore copies the range and span only when the saved flag is
     * set.
     */
    public boolean marked = false;

    public MarkHelper(TextProvider provider) {
        this.provider = provider;
    }

    public final void mark(int start, int end) {
        marked = true;
        // Both ends are clamped into 0..length of the current text, so with 10 characters mark(-3,
        // 15) stores 0 and 10.
        this.start = start = Math.max(0, Math.min(start, provider.getText().length()));
        this.end = end = Math.max(0, Math.min(end, provider.getText().length()));

        // The span object is reused across calls, so setting it again moves the existing highlight
        // instead of adding a second one.
        if (span == null) {
            span = new MarkSpan(color);
        }

        CharSequence text = provider.getText();

        // On text that is not Spannable, the range is still stored and marked stays true, but no
        // span is attached.
        if (text instanceof Spannable) {
            ((Spannable) text).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Takes the mark away.
     */
    public final void clear() {
        marked = false;
        CharSequence text = provider.getText();
        // The span object is kept after removal, so a later mark reattaches the same one.
        if (span != null && text instanceof Spannable) {
            ((Spannable) text).removeSpan(span);
        }
    }

    public final Parcelable restore(Parcelable state) {
        // Foreign state is passed through unchanged so the view's own restore still receives it.
        if (!(state instanceof SavedState)) {
            return state;
        }

        SavedState savedState = (SavedState) state;

        color = savedState.color;

        // marked is assigned from the saved flag and then tested; after unparceling, the copied
        // span is null.
        if (marked = savedState.marked) {
            start = savedState.start;
            end = savedState.end;
            span = savedState.span;
        }

        // The unwrapped state is what the host hands on to its superclass.
        return savedState.getSuperState();
    }

    /**
     * Called once the view has restored its text: a mark that came back through a parcel has no
     * span of its own, so the restored color span over the marked range is taken as the mark's.
     */
    public final void restoreSpan() {
        CharSequence text = provider.getText();
        if (marked && span == null && text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            // Only a color span that starts and ends exactly on the saved range and carries the
            // mark color is adopted, and the first such match wins.
            for (ForegroundColorSpan s : spannable.getSpans(start, end, ForegroundColorSpan.class)) {
                if (spannable.getSpanStart(s) == start && spannable.getSpanEnd(s) == end
                        && s.getForegroundColor() == color) {
                    span = s;
                    return;
                }
            }
        }
    }

    public final void setColor(int color) {
        this.color = color;

        // Re-apply an existing mark so it picks up the new color
        if (marked) {
            // marked is cleared because mark sets it again, and the old span is removed before
            // span is nulled so it does not stay in the text with the old color.
            marked = false;
            CharSequence text = provider.getText();

            if (text instanceof Spannable) {
                ((Spannable) text).removeSpan(span);
            }

            span = null;
            mark(start, end);
        } else {
            // With no mark shown, dropping the span is enough for the next mark to build one in
            // the new color.
            span = null;
        }
    }

    /**
     * Wraps the host view's saved state with the mark's color, range and flag; span is held only
     * in memory and is not written to the parcel.
     */
    public static final class SavedState extends AbsSavedState {
        public int color;
        public CharacterStyle span;
        public int start;
        public int end;
        public boolean marked;

        public SavedState(Parcelable state, CharacterStyle span, int color, int start, int end, boolean marked) {
            super(state);

            this.span = span;
            this.color = color;
            this.start = start;
            this.end = end;
            this.marked = marked;
        }

        public SavedState(Parcel parcel, ClassLoader loader) {
            super(parcel, loader);

            // Reads follow the order writeToParcel writes: color, start, end, then marked as a
            // byte. The two methods must change together.
            color = parcel.readInt();
            start = parcel.readInt();
            end = parcel.readInt();
            marked = parcel.readByte() == 1;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getSuperState(), flags);
            dest.writeInt(color);
            dest.writeInt(start);
            dest.writeInt(end);
            dest.writeByte((byte) (marked ? 1 : 0));
        }

        /**
         * Both creator paths go through the parcel constructor; the one without a loader passes
         * null.
         */
        public static final Creator<SavedState> CREATOR =
                new ClassLoaderCreator() {
                    @Override
                    public SavedState createFromParcel(Parcel parcel) {
                        return new SavedState(parcel, null);
                    }

                    @Override
                    public SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
                        return new SavedState(parcel, loader);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };

    }

}
