/*
 * Splits a CharSequence into screen-sized pages and shows them in a three-view pager of TextViews,
 * one each for the previous, current and next page. The adapter builds each page from character
 * offsets: findPageEnd measures forward from a start offset with a StaticLayout, and
 * createPreviousView measures backward from currentStart. The four offset fields form a sliding
 * window that the adapter's move callbacks shift by one page. updateLayout derives the line and
 * character budgets from the view size and font, so a text, size or typeface change re-lays the
 * current page. An optional highlight range, kept in document offsets, is mapped onto every page
 * view that overlaps it.
 */
package eltatro.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import lib.PageContentTextView;
import lib.PagerView;
import lib.R;
import lib.ViewSavedState;

/**
 * Support text view pager
 */
public class PageTextView extends PagerView {
    /**
     * Document offsets of the highlighted range; both zero is treated as no mark, so setMarkSpan
     * skips clearing and reapplying in that case.
     */
    private int markEnd;
    private int markStart;

    public interface PageChangeListener {
        void onPageChanged();
    }


    private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private float textSize = 16;
    private TextPaint paint;

    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    private Typeface typeface;

    /**
     * Page boundaries as offsets into text: previous page is [prePageStart, currentStart), current
     * is [currentStart, currentEnd), next is [currentEnd, nextPageEnd).
     */
    private int prePageStart = 0;
    private int currentStart = 0;

    private int currentEnd = 0;
    private int nextPageEnd = 0;

    private ActionMode.Callback selectMenuCallback;
    private CharSequence text;

    private int textColor;
    private int textPageColor;

    /**
     * Both are recomputed in updateLayout; maxCharsInPage caps how much text is handed to
     * StaticLayout when measuring a page.
     */
    private int linesPerPage = 1;
    private int maxCharsInPage = 1;
    private CharacterStyle markSpan;
    private PageTextView.PageChangeListener pageChangeListener;

    public PageTextView(Context context) {
        this(context, null);
    }

    @SuppressLint("ResourceType")
    public PageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run after super() returns, so pagerAdapter is already assigned here.
        setPagerAdapter(pagerAdapter);
        TextView textView = new TextView(context);
        // Measuring with a TextView's own paint keeps the StaticLayout line breaks close to what
        // the page TextViews will draw.
        paint = textView.getPaint();
        paint.setTextSize(TypedValue.applyDimension(textSizeUnit, textSize, getResources().getDisplayMetrics()));
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PageTextView);
        // A non-zero page_padding is read as a plain integer and applied to all four sides;
        // otherwise each side is read as a dimension in pixels.
        int padding = a.getInteger(R.styleable.PageTextView_page_padding, 0);
        if (padding != 0) {
            paddingBottom = paddingRight = paddingTop = paddingLeft = padding;
        } else {
            paddingLeft = a.getDimensionPixelSize(R.styleable.PageTextView_page_padding_left, 0);
            paddingTop = a.getDimensionPixelSize(R.styleable.PageTextView_page_padding_top, 0);
            paddingRight = a.getDimensionPixelSize(R.styleable.PageTextView_page_padding_right, 0);
            paddingBottom = a.getDimensionPixelSize(R.styleable.PageTextView_page_padding_bottom, 0);
        }
        a.recycle();
        // Index 0 and 1 follow the order of the attribute array, giving theme foreground text on
        // theme background, with black on white as fallback.
        TypedArray ta = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorForeground,
                android.R.attr.colorBackground});
        textColor = ta.getColor(0, Color.BLACK);
        textPageColor = ta.getColor(1, Color.WHITE);
        ta.recycle();
    }

    private PageTextView.TextViewFactory textViewCreator;

    public void setTextViewCreator(PageTextView.TextViewFactory textViewCreator) {
        this.textViewCreator = textViewCreator;
    }

    private final PagerView.Adapter pagerAdapter = new PagerView.Adapter() {
        @Override
        public void onMovedToPrevious() {
            // Moves the window back one page; the old current page becomes the next page.
            nextPageEnd = currentEnd;
            currentEnd = currentStart;
            currentStart = prePageStart;
            // createPreviousView clamps at offset 0 without matching findPageEnd's line budget, so
            // the first page is measured forward again to get a consistent end.
            if (currentStart == 0) {
                // lay the first page out again from the start of the text
                currentEnd = findPageEnd(currentStart);
                ((TextView) pager.getCurrentView()).setText(textBetween(currentStart, currentEnd));
                applyMarkSpan((TextView) pager.getCurrentView(), 0);
                refreshViews();
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged();
            }
        }

        @Override
        public void onMovedToNext() {
            // nextPageEnd keeps the end of the page just entered until createNextView recomputes
            // it for the new next view.
            prePageStart = currentStart;
            currentStart = currentEnd;
            currentEnd = nextPageEnd;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged();
            }
        }

        @Override
        public boolean hasPrevious() {
            return currentStart != 0;
        }

        @Override
        public boolean hasNext() {
            return currentEnd < text.length();
        }

        @Override
        public View createNextView() {
            TextView textView = newTextView();
            // Records where the next page ends so onMovedToNext can adopt it as currentEnd.
            nextPageEnd = findPageEnd(currentEnd);
            textView.setText(textBetween(currentEnd, nextPageEnd));
            applyMarkSpan(textView, currentEnd);
            return textView;
        }

        @Override
        public View createCurrentView() {
            // Returns null when text is unset or empty, so the pager has no current page.
            TextView textView = null;
            if (text != null) {
                if (text.length() == 0) {
                    return null;
                }
                textView = newTextView();
                textView.setText(textBetween(currentStart, currentEnd));
                applyMarkSpan(textView, currentStart);
            }
            return textView;
        }

        @Override
        public View createPreviousView() {
            TextView textView = newTextView();
            // Starts one page-worth of characters before currentStart, then walks back to a
            // newline so layout begins at a paragraph start and wraps the same way it does on
            // forward pages.
            int end = currentStart - maxCharsInPage;
            if (end < 0) {
                end = 0;
            } else {
                boolean find = false;
                for (; end > 0; end--) {
                    if (text.charAt(end) == '\n') {
                        find = true;
                        break;
                    }
                }
                // Skips past the newline so the measured span starts at the paragraph's first
                // character; if the walk reached 0, it starts at 0.
                if (find) {
                    end += 1;
                }
            }
            StaticLayout staticLayout = createLayout(text.subSequence(end, currentStart));
            int lineNumber = Math.max(0, staticLayout.getLineCount() - linesPerPage);
            prePageStart = staticLayout.getLineStart(lineNumber) + end;
            textView.setText(text.subSequence(prePageStart, currentStart));
            applyMarkSpan(textView, prePageStart);
            return textView;
        }

        // A factory-built view is used when one is supplied and non-null; either way the view gets
        // this widget's font, colours, padding and selection callback.
        private TextView newTextView() {
            TextView textView = null;
            if (textViewCreator != null)
                textView = textViewCreator.createTextView(getContext());
            if (textView == null)
                textView = new PageContentTextView(getContext());
            textView.setTextIsSelectable(true);
            if (typeface != null)
                textView.setTypeface(typeface);
            textView.setTextSize(textSizeUnit, textSize);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(textColor);
            textView.setBackgroundColor(textPageColor);
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            if (selectMenuCallback != null)
                textView.setCustomSelectionActionModeCallback(selectMenuCallback);
            return textView;
        }

        private CharSequence textBetween(int start, int end) {
            // Drops a trailing newline so the page does not end with a blank line; the page
            // offsets themselves still include it.
            return text.subSequence(start, text.charAt(end - 1) == '\n' ? end - 1 : end);
        }
    };

    private StaticLayout createLayout(CharSequence text) {
        // Width subtracts only the page padding, with a floor of 10 pixels so layout before the
        // first measure does not get a zero or negative width.
        return new StaticLayout(text, paint, Math.max(getWidth() - paddingLeft - paddingRight, 10),
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
    }

    /**
     * ensure the page show entire line
     */
    private int alignToLineStart(int start) {
        // Walks back from start to the nearest newline, giving up after about half a page of
        // characters, then snaps start back to the beginning of the wrapped line it falls in.
        int pointer = start;
        int read = 0;
        boolean outOfRange = false;
        while (pointer > 0) {
            if (text.charAt(pointer) != '\n') {
                pointer--;
                if (read++ > maxCharsInPage >> 1) {
                    outOfRange = true;
                    break;
                }
            } else {
                // When the newline is the character at start itself, pointer stays equal to start
                // and the offset is returned unchanged.
                if (pointer != start) {
                    pointer += 1;
                }
                break;
            }
        }
        if (pointer == start)
            outOfRange = true;
        if (outOfRange)
            return start;
        StaticLayout staticLayout = createLayout(text.subSequence(pointer, start));
        int lineNumber = staticLayout.getLineCount() - 1;
        // With a single line, getLineStart(1) is the end of the measured text, so start itself is
        // returned.
        if (lineNumber == 0)
            lineNumber = 1;
        return pointer + staticLayout.getLineStart(lineNumber);
    }

    private int findPageEnd(int currentStart) {
        if (text == null)
            return currentStart;
        CharSequence cs = text.subSequence(currentStart, Math.min(maxCharsInPage + currentStart, text.length()));
        StaticLayout staticLayout = createLayout(cs);
        int lineCount = staticLayout.getLineCount();
        int end = staticLayout.getLineEnd(Math.min(linesPerPage - 1, lineCount - 1));
        return currentStart + end;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Page metrics depend only on size, so an unchanged layout keeps the current page
        // boundaries.
        if (!changed) return;
        updateLayout();
    }

    private void updateLayout() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float fontHeight = fm.descent - fm.ascent;
        int pageHeight = getHeight() - getPaddingTop() - getPaddingBottom() - paddingTop - paddingBottom;
        int pageWidth = getWidth() - getPaddingRight() - getPaddingLeft() - paddingLeft - paddingRight;
        // Leaves one line of slack; for a 1000-pixel page and 50-pixel font, (1000 - 50) / 50
        // gives 19 lines.
        linesPerPage = (int) ((pageHeight - fontHeight) / fontHeight);
        if (linesPerPage <= 0)
            linesPerPage = 1;
        // Estimates a character as half the font height wide; a 600-pixel width with a 50-pixel
        // font gives 600 / 25 * 19 = 456, with 100 as the floor.
        maxCharsInPage = (int) (pageWidth / (fontHeight / 2) * linesPerPage);
        if (maxCharsInPage < 100) {
            maxCharsInPage = 100;
        }
        // Re-snaps the page start to a line start because the new metrics may wrap lines
        // differently.
        currentStart = alignToLineStart(currentStart);
        currentEnd = findPageEnd(currentStart);
        pagerAdapter.notifyDataSetChanged();
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged();
        }
    }

    public CharSequence getText() {
        if (text == null) {
            return "";
        }
        return text;
    }

    public void setText(CharSequence text) {
        setTextAt(text, 0);
    }

    public final void setTextAt(CharSequence text, int pos) {
        this.text = text;
        // Clamps pos into [0, length - 1]; for empty text this yields 0. Unlike seekTo, the start
        // is not snapped to a line start.
        currentStart = Math.max(0, Math.min(text.length() - 1, pos));
        currentEnd = findPageEnd(currentStart);
        pagerAdapter.notifyDataSetChanged();
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged();
        }
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        paint.setTypeface(typeface);
        // Paint changes alter line wrapping, so page metrics and boundaries are recomputed before
        // the views are rebuilt.
        updateLayout();
        pagerAdapter.notifyDataSetChanged();
    }

    public void setTextSize(float size) {
        applyTextSize(size);
    }

    public final void applyTextSize(float size) {
        textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
        textSize = size;
        paint.setTextSize(TypedValue.applyDimension(textSizeUnit, size, getResources().getDisplayMetrics()));
        updateLayout();
        pagerAdapter.notifyDataSetChanged();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Updates the three existing page views directly; views built later take the colour from
        // newTextView.
        if (getCurrentView() != null) {
            ((TextView) getCurrentView()).setTextColor(textColor);
        }
        if (getPreView() != null) {
            ((TextView) getPreView()).setTextColor(textColor);
        }
        if (getNextView() != null) {
            ((TextView) getNextView()).setTextColor(textColor);
        }
    }

    public int getTextPageColor() {
        return textPageColor;
    }

    public void setTextPageColor(int textPageColor) {
        this.textPageColor = textPageColor;
        if (getCurrentView() != null) {
            getCurrentView().setBackgroundColor(textPageColor);
        }
        if (getPreView() != null) {
            getPreView().setBackgroundColor(textPageColor);
        }
        if (getNextView() != null) {
            getNextView().setBackgroundColor(textPageColor);
        }
    }

    public void setTextSelectMenuCallback(ActionMode.Callback textSelectMenuCallback) {
        this.selectMenuCallback = textSelectMenuCallback;
        if (getCurrentView() != null && getCurrentView() instanceof TextView) {
            ((TextView) getCurrentView()).setCustomSelectionActionModeCallback(selectMenuCallback);
        }
        if (getPreView() != null && getPreView() instanceof TextView) {
            ((TextView) getPreView()).setCustomSelectionActionModeCallback(selectMenuCallback);
        }
        if (getNextView() != null && getNextView() instanceof TextView) {
            ((TextView) getNextView()).setCustomSelectionActionModeCallback(selectMenuCallback);
        }
    }

    public interface TextViewFactory {
        TextView createTextView(Context context);
    }

    public int getPrePageStart() {
        return prePageStart;
    }

    public int getNextPageEnd() {
        return nextPageEnd;
    }

    public int getCurrentEnd() {
        return currentEnd;
    }

    public int getCurrentStart() {
        return currentStart;
    }

    public int getMaxCharsInPage() {
        return maxCharsInPage;
    }

    public int getSelectionStart() {
        if (getCurrentView() == null || !(getCurrentView() instanceof TextView)) return 0;
        // Converts the current page's local selection into a document offset by adding the page
        // start.
        return currentStart + ((TextView) getCurrentView()).getSelectionStart();
    }

    public int getSelectionEnd() {
        if (getCurrentView() == null || !(getCurrentView() instanceof TextView)) return 0;
        return currentStart + ((TextView) getCurrentView()).getSelectionEnd();
    }

    /**
     * Reuses the pager's own move when the offset lands on the adjacent page, otherwise re-lays
     * the current page at the offset. For example, with currentStart 0, currentEnd 400 and
     * maxCharsInPage 456, offset 500 loads the next view and moves forward only if the next page
     * ends after 500.
     */
    public final void seekTo(int offset) {
        if (text == null || text.length() == 0) return;
        offset = Math.max(0, offset);
        offset = Math.min(text.length() - 1, offset);
        boolean commit = false;
        if (offset >= currentEnd) {
            if (offset < currentEnd + maxCharsInPage) {
                loadNextView();
                if (getNextView() != null && offset < nextPageEnd) {
                    moveToNext();
                    commit = true;
                }
            }
        } else if (offset < currentStart) {
            if (offset > currentStart - maxCharsInPage) {
                loadPreView();
                // Comparison is strict, so an offset exactly at prePageStart falls through to a
                // direct re-layout.
                if (getPreView() != null && offset > prePageStart) {
                    moveToPrevious();
                    commit = true;
                }
            }
        } else {
            commit = true;
        }
        if (!commit) {
            currentStart = alignToLineStart(offset);
            currentEnd = findPageEnd(currentStart);
            pagerAdapter.notifyDataSetChanged();
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged();
            }
        }
    }

    public CharacterStyle getMarkSpan() {
        if (markSpan == null) {
            markSpan = new BackgroundColorSpan(Color.YELLOW);
        }
        return markSpan;
    }

    public void setMarkSpan(CharacterStyle span) {
        int start = markStart;
        int end = markEnd;
        // The old span is removed from the views before markSpan is replaced, because clearMark
        // removes whatever getMarkSpan returns.
        if (markStart != 0 || markEnd != 0) {
            markStart = markEnd = 0;
            if (getCurrentView() != null)
                clearMark((TextView) getCurrentView());
            if (getPreView() != null)
                clearMark((TextView) getPreView());
            if (getNextView() != null)
                clearMark((TextView) getNextView());
        }
        markSpan = span;
        if (start != 0 || end != 0)
            applyMark(start, end);
    }

    /**
     * Seeks first so the current page contains start before the range is applied to the views.
     */
    public final void setMarkRange(int start, int end) {
        seekTo(start);
        applyMark(start, end);
    }

    private void applyMark(int start, int end) {
        markStart = start;
        markEnd = end;
        if (getCurrentView() != null)
            applyMarkSpan((TextView) getCurrentView(), currentStart);
        if (getPreView() != null)
            applyMarkSpan((TextView) getPreView(), prePageStart);
        if (getNextView() != null)
            applyMarkSpan((TextView) getNextView(), currentEnd);
    }

    private void clearMark(TextView view) {
        CharSequence text = view.getText();
        if (text instanceof SpannableString) {
            SpannableString ss = (SpannableString) text;
            ss.removeSpan(getMarkSpan());
        }
    }

    private void applyMarkSpan(TextView view, int pageStart) {
        clearMark(view);
        // Skips pages that do not overlap the mark; the page length is the view's text length,
        // which may be one shorter than the page's offsets after textBetween drops a newline.
        if (markEnd < pageStart || markStart > pageStart + view.length()) return;
        // Converts to page-local positions; a mark 350–450 on a page starting at 400 with 300
        // characters becomes 0–50.
        int spanStart = Math.max(pageStart, markStart) - pageStart;
        int spanEnd = Math.min(pageStart + view.length(), markEnd) - pageStart;
        SpannableString s;
        if (view.getText() instanceof SpannableString) {
            s = (SpannableString) view.getText();
        } else
            s = new SpannableString(view.getText());
        s.setSpan(getMarkSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(s);
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState s = (SavedState) state;
        super.onRestoreInstanceState(s.getSuperState());
        // A state rebuilt from a Parcel carries only the super state, so the page offsets and mark
        // are restored only from an in-memory SavedState.
        if (s.fromParcel) {
            return;
        }
        text = s.text;
        prePageStart = s.prePageStart;
        currentStart = s.currentStart;
        currentEnd = s.currentEnd;
        nextPageEnd = s.nextPageEnd;

        markSpan = s.markSpan;
        markStart = s.markStart;
        markEnd = s.markEnd;
        return;
    }

    /**
     * Holds the text, page offsets and mark as live references; writeToParcel writes only the
     * super state, so these fields exist only on the object built from the view.
     */
    static final class SavedState extends ViewSavedState {
        private final boolean fromParcel;

        public static final Parcelable.Creator<PageTextView.SavedState> CREATOR = new Parcelable.ClassLoaderCreator<PageTextView.SavedState>() {
            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }


            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }
        };

        private CharSequence text;

        private int prePageStart;
        private int currentStart;

        private int currentEnd;
        private int nextPageEnd;

        private CharacterStyle markSpan;
        private int markStart;
        private int markEnd;

        private SavedState(Parcelable superState, PageTextView view) {
            super(superState);
            fromParcel = false;
            text = view.text;
            prePageStart = view.prePageStart;
            currentStart = view.currentStart;
            currentEnd = view.currentEnd;
            nextPageEnd = view.nextPageEnd;

            markSpan = view.markSpan;
            markStart = view.markStart;
            markEnd = view.markEnd;
        }


        /**
         * Sets fromParcel so onRestoreInstanceState knows the page fields were not carried over.
         */
        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            this.fromParcel = true;
        }

        private SavedState(Parcel in) {
            this(in, null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


}
