/*
 * RecyclerView adapter that shows text as one item per character range in ranges. It paints the
 * part of each item that overlaps highlightRange with one shared background span, and it scrolls
 * the list so that a highlighted span comes into view. ranges must stay sorted and
 * non-overlapping, because findOverlapping binary-searches it and h indexes it by position. g
 * holds the RecyclerView only through a weak reference, which j clears; scrollToHighlight and
 * getVisibleRange return early while it is missing.
 */
package app.core;

import android.graphics.Color;
import android.graphics.Point;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HighlightAdapter extends RecyclerView.e {

    /**
     * One character range of text per item, in ascending order; item i shows
     * text.substring(ranges.get(i).start, ranges.get(i).end).
     */
    public final ArrayList<IntRange> ranges = new ArrayList<>();

    public String text = "";
    /**
     * Character range that h paints with highlightStyle; when it is null, h shows plain text.
     */
    public IntRange highlightRange;
    public IntRange selectionRange;
    public int textColor = Color.BLACK;
    public float textSize = 16f;
    /**
     * Extra pixels added above and below the target when scrollToHighlight measures it, which
     * enlarges the span being fitted.
     */
    public int topPadding, bottomPadding;
    /**
     * Latch for targets taller than the list: it is set after one scroll, so later calls leave the
     * target alone until it stops overflowing.
     */
    public boolean scrolled;
    /**
     * Incremented on every call and every deferral; the new value is handed to each
     * LayoutChangeScroll or PostedScroll.
     */
    public int pendingCount;
    /**
     * Created lazily as a green BackgroundColorSpan and reused for all items, so removeSpan with
     * this object strips an old highlight.
     */
    public CharacterStyle highlightStyle;
    public WeakReference<RecyclerView> recyclerRef;

    /**
     * lines is an item-position range with an exclusive end, and highlight is a character range in
     * text. Once both end items are bound, alignment 1 scrolls only as far as needed, 2 puts the
     * span at the top, 3 centers it, 4 puts it at the bottom, and any other value scrolls nothing.
     */
    public final void scrollToHighlight(IntRange lines, final IntRange highlight, final int alignment, boolean smooth) {
        // An empty or inverted item range becomes a single item, e.g. (5,5) becomes (5,6), so that
        // lines.end - 1 is a real position.
        if (lines.end - lines.start <= 0) {
            lines = new IntRange(lines.start, lines.start + 1);
        }
        ++pendingCount;
        final var lRef = this.recyclerRef;
        if (lRef == null) {
            return;
        }
        final var l = lRef.get();
        if (l == null) {
            return;
        }
        final var lm = l.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager llm)) {
            return;
        }
        final int firstVisible = llm.X0();
        final int lastVisible = llm.Y0();
        // Negative positions mean nothing usable is laid out. If a layout is still pending, the
        // scroll is retried from a layout-change listener; otherwise the call gives up.
        if (firstVisible < 0 || lastVisible < 0) {
            if (!l.isLaidOut() && l.isLayoutRequested()) {
                int finalPendingCount = ++pendingCount;
                l.addOnLayoutChangeListener(new LayoutChangeScroll(finalPendingCount, this, lines, highlight, alignment, smooth));
            }
            return;
        }
        final HighlightViewHolder firstHolder = (HighlightViewHolder) l.O(lines.start);
        final TextView firstTV = firstHolder != null ? firstHolder.textView : null;
        final HighlightViewHolder lastHolder = (HighlightViewHolder) l.O(lines.end - 1);
        final TextView lastTV = lastHolder != null ? lastHolder.textView : null;
        // Without a highlight, or with neither end item bound, pixel positions can't be measured.
        // The code therefore scrolls by position and, when there is a highlight, posts a second
        // pass that measures once the items exist.
        if (highlight == null || (firstTV == null && lastTV == null)) {
            if (highlight == null) {
                // Sums the heights of bound items plus padding, counting unbound items as 0. If
                // the total exceeds the list and the range overlaps the visible positions, only
                // the first call scrolls.
                int h = topPadding + bottomPadding;
                for (int i = lines.start, e = lines.end; i < e; ++i) {
                    View v = llm.B(i);
                    h += (v != null ? v.getHeight() : 0);
                }
                if (h > l.getHeight() && lines.start <= lastVisible && lines.end - 1 >= firstVisible) {
                    if (scrolled) {
                        return;
                    }
                    scrolled = true;
                } else {
                    scrolled = false;
                }
            }
            // The alignment matches the side the target came in from: 4 (bottom) when it lay
            // below, 2 (top) when it lay above, and 1 when it was already within the visible
            // positions.
            int searchAlignment;
            if (lines.end - 1 > lastVisible) {
                llm.A0(lines.end - 1);
                searchAlignment = 4;
            } else if (lines.start < firstVisible) {
                llm.A0(lines.start);
                searchAlignment = 2;
            } else {
                searchAlignment = 1;
            }

            if (highlight != null) {
                final IntRange finalLines = lines;
                int finalPendingCount = ++pendingCount;
                // scroll again later with the chosen alignment
                l.post(new PostedScroll(
                    finalPendingCount,
                    this,
                    finalLines,
                    highlight,
                    searchAlignment
                ));
            }
            return;
        }
        if (firstTV == null && lastTV == null) {
            throw new AssertionError();
        }
        // startPixel is the top of the highlight's first text line in list coordinates, minus
        // topPadding; when only the last item is bound, that item's top stands in.
        int startPixel = 0;
        if (firstTV != null) {
            final var firstLR = ranges.get(lines.start);
            // Offsets are relative to the item's range start: an item starting at 100 with
            // highlight.start 130 looks up character 30 in its layout.
            final int offsetFromStart = highlight.start - firstLR.start;
            final var offset = AppUtils2.getOffsetRelativeTo(firstTV, l, null, 6);
            startPixel = offset.y + firstTV.getPaddingTop();
            Layout layout = firstTV.getLayout();
            if (layout != null) {
                startPixel += layout.getLineTop(layout.getLineForOffset(offsetFromStart));
            }
            startPixel -= topPadding;
        } else {
            final var offset = AppUtils2.getOffsetRelativeTo(lastTV, l, null, 6);
            startPixel = offset.y - topPadding;
        }
        // endPixel is the bottom of the line holding highlight.end, or the bottom of the text area
        // when no layout exists yet; when only the first item is bound, its bottom is used.
        int endPixel = 0;
        if (lastTV != null) {
            final var lastLR = ranges.get(lines.end - 1);
            final int offsetFromStart = highlight.end - lastLR.start;
            final var offset = AppUtils2.getOffsetRelativeTo(lastTV, l, null, 6);
            Layout layout = lastTV.getLayout();
            if (layout == null) {
                endPixel = offset.y + lastTV.getHeight() - lastTV.getPaddingBottom();
            } else {
                endPixel = offset.y + lastTV.getPaddingTop() + layout.getLineBottom(layout.getLineForOffset(offsetFromStart));
            }
        } else {
            final var offset = AppUtils2.getOffsetRelativeTo(firstTV, l, null, 6);
            endPixel = offset.y + firstTV.getHeight();
        }
        endPixel += bottomPadding;

        final int dist = endPixel - startPixel;
        // A span taller than the list that still overlaps it is scrolled only on the first call,
        // so repeated calls don't keep jumping.
        if (dist > l.getHeight() && startPixel <= l.getHeight() && endPixel >= 0) {
            if (scrolled) {
                return;
            }
            scrolled = true;
        } else {
            scrolled = false;
        }
        if (firstTV != null && lastTV != null) {
            switch (alignment) {
                case 1: { // only as far as needed to bring it into view
                    // Positive amounts move content up: with a height of 1000 and endPixel 1200
                    // this scrolls by 200, while a start at -50 scrolls by -50 instead.
                    if (endPixel > l.getHeight()) {
                        scrollRecycler(l, smooth, -(l.getHeight() - endPixel));
                    } else if (startPixel < 0) {
                        scrollRecycler(l, smooth, startPixel);
                    }
                    break;
                }
                case 2: { // start at the top
                    scrollRecycler(l, smooth, startPixel);
                    break;
                }
                case 3: { // center
                    // Equalizes the space above and below the span: start 300, end 500 and height
                    // 1000 give (300 - 500) / 2 = -100, which leaves the span at 400..600.
                    scrollRecycler(l, smooth, (startPixel - (l.getHeight() - endPixel)) / 2);
                    break;
                }
                case 4: { // end at the bottom
                    scrollRecycler(l, smooth, -(l.getHeight() - endPixel));
                    break;
                }
            }
        } else if (firstTV != null) {
            scrollRecycler(l, smooth, startPixel);
        } else if (lastTV != null) {
            scrollRecycler(l, smooth, -(l.getHeight() - endPixel));
        }
    }

    /**
     * smooth hands the amount to q0; otherwise scrollBy applies it at once.
     */
    public static void scrollRecycler(RecyclerView l, boolean smooth, int pixel) {
        if (smooth) {
            l.q0(0, pixel, false);
        } else {
            l.scrollBy(0, pixel);
        }
    }

    /**
     * Maps a character offset to the item-position range that holds it, after clamping the offset
     * to one character through layoutSource; a null clamp yields (0,0).
     */
    public static IntRange toRange(TextLayoutSource layoutSource, int offset) {
        IntRange surrogateRange = layoutSource.clampRange(offset, offset + 1);
        if (surrogateRange == null) {
            return new IntRange(0, 0);
        }
        return layoutSource.findOverlapping(surrogateRange);
    }

    /**
     * Returns the half-open range of item positions whose character ranges overlap findRange,
     * using two binary searches over the sorted ranges.
     */
    public final IntRange findOverlapping(IntRange findRange) {
        // binary search for the range holding the start offset
        Integer start = findRange.start;
        // Matches the item with start <= findRange.start < end; on a miss, the insertion point is
        // used, which is the first item after the offset.
        int low = 0;
        int high = ranges.size() - 1;
        int i;
        while (true) {
            if (low > high) {
                i = -(low + 1);
                break;
            }
            i = (low + high) >>> 1;
            IntRange mid = ranges.get(i);
            int cmp;
            if (start < mid.start) {
                cmp = 1;
            } else if (start >= mid.end) {
                cmp = -1;
            } else {
                cmp = 0;
            }
            if (cmp < 0) {
                low = i + 1;
            } else if (cmp > 0) {
                high = i - 1;
            } else {
                break;
            }
        }
        // binary search for the range holding the end offset
        Integer end = findRange.end;
        // Matches the item with start < findRange.end <= end, so an end that falls exactly on a
        // boundary picks the earlier item.
        low = 0;
        high = ranges.size() - 1;
        int i2;
        while (true) {
            if (low > high) {
                i2 = -(low + 1);
                break;
            }
            i2 = (low + high) >>> 1;
            IntRange mid = ranges.get(i2);
            int cmp;
            if (end <= mid.start) {
                cmp = 1;
            } else if (end > mid.end) {
                cmp = -1;
            } else {
                cmp = 0;
            }
            if (cmp < 0) {
                low = i2 + 1;
            } else if (cmp > 0) {
                high = i2 - 1;
            } else {
                break;
            }
        }
        // A miss encoded as -(low+1) decodes to low for the start and to low - 1 for the last
        // item, and the +1 makes the end exclusive. With [0,10),[10,20),[20,30) and (12,25), i is
        // 1 and i2 is 2, giving (1,3); an empty list gives (0,0).
        return new IntRange(i >= 0 ? i : -i - 1, (i2 >= 0 ? i2 : -i2 - 2) + 1);
    }

    /**
     * Returns null for empty text. Otherwise coerceInInt is given bounds 0..length-1 for start and
     * start+1..length for end, e.g. (12,13) on 10 characters becomes (9,10).
     */
    public final IntRange clampRange(int start, int end) {
        int textLen = text.length();
        if (textLen == 0) {
            return null;
        }
        start = RangeUtils.coerceInInt(start, 0, textLen - 1);
        end = RangeUtils.coerceInInt(end, start + 1, textLen);
        return new IntRange(start, end);
    }

    /**
     * Returns the start offsets of the first and last visible text lines. It returns null when the
     * list, its layout manager, a visible holder, a holder's range or a layout is missing.
     */
    public final IntRange getVisibleRange() {
        var lRef = this.recyclerRef;
        if (lRef == null) {
            return null;
        }
        var l = lRef.get();
        if (l == null) {
            return null;
        }
        var lm = l.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager llm)) {
            return null;
        }
        int firstPos = llm.X0();
        int lastPos = llm.Y0();
        if (firstPos < 0 || lastPos < 0) {
            return null;
        }
        var start = ((HighlightViewHolder) l.O(firstPos));
        if (start == null) {
            return null;
        }
        var end = ((HighlightViewHolder) l.O(lastPos));
        if (end == null) {
            return null;
        }

        IntRange startLR = start.range;
        if (startLR == null) {
            return null;
        }
        IntRange endLR = end.range;
        if (endLR == null) {
            return null;
        }

        Layout layout = start.textView.getLayout();
        if (layout == null) {
            return null;
        }
        Layout lastLayout = end.textView.getLayout();
        if (lastLayout == null) {
            return null;
        }
        Point position = new Point();
        AppUtils2.getOffsetRelativeTo(
            start.textView,
            l,
            position,
            4
        );
        // Top of the first item's text relative to the list; it is negative when the item is
        // partly scrolled off, so its negation is how deep the list's top edge sits in the text.
        final int startPixelOffset = (position.y + start.textView.getExtendedPaddingTop());
        int firstVisibleLine = layout.getLineForVertical(-startPixelOffset);
        // Layout offsets are relative to the item, so adding the item's range start turns them
        // into offsets into text.
        firstVisibleLine = startLR.start + layout.getLineStart(firstVisibleLine);
        // When one item fills the list, position already holds that item's offset and is reused.
        if (end != start) {
            AppUtils2.getOffsetRelativeTo(
                end.textView,
                l,
                position,
                4
            );
        }
        // Distance from the last item's top to the bottom edge of the list, used to find the last
        // line in view.
        final int endPixelOffset = (l.getHeight() - position.y);
        int lastVisibleLine = lastLayout.getLineForVertical(endPixelOffset + end.textView.getExtendedPaddingTop());
        lastVisibleLine = endLR.start + lastLayout.getLineStart(lastVisibleLine);
        return new IntRange(firstVisibleLine, lastVisibleLine);
    }

    /**
     * Returns a Spannable as it is instead of copying it, so the TextView keeps the object h
     * built, and later removeSpan calls reach the displayed text.
     */
    public static final class HighlightSpannableFactory extends Spannable.Factory {
        public static final HighlightSpannableFactory INSTANCE = new HighlightSpannableFactory();

        @Override
        public final Spannable newSpannable(CharSequence charSequence) {
            Spannable s = charSequence instanceof Spannable ? (Spannable) charSequence : null;
            return s != null ? s : super.newSpannable(charSequence);
        }
    }

    public final class HighlightViewHolder extends RecyclerView.b0 {

        public final TextView textView;
        /**
         * The range this holder last showed; h compares it by identity to skip rebuilding the
         * text.
         */
        public IntRange range;

        public HighlightViewHolder(View itemView, TextView tv) {
            super(itemView);
            textView = tv;
            tv.setSpannableFactory(HighlightSpannableFactory.INSTANCE);
        }
    }

	@Override
	public final int b() {
		return ranges.size();
	}

    /**
     * Holds the list only weakly; j clears the reference.
     */
    @Override
    public final void g(RecyclerView recyclerView) {
		this.recyclerRef = new WeakReference<>(recyclerView);
    }

	/**
	 * Text is rebuilt only when the holder showed a different range object; otherwise the current
	 * text is kept and only the highlight span changes.
	 */
	@Override
	public final void h(RecyclerView.b0 holder0, int position) {
        final HighlightViewHolder holder = (HighlightViewHolder) holder0;
        final IntRange lr = ranges.get(position);
        boolean needsSetText = lr != holder.range;
        holder.range = lr;
        IntRange hlRange = highlightRange;
        // No overlap between the half-open ranges: show plain text, or strip a leftover highlight
        // from the reused text.
        if (hlRange == null || lr.end <= hlRange.start || hlRange.end <= lr.start) {
            if (needsSetText) {
                String s = text.substring(lr.start, lr.end);
                holder.textView.setText(s, TextView.BufferType.NORMAL);
            } else {
                CharSequence text = holder.textView.getText();
                Spannable s = text instanceof Spannable ? (Spannable) text : null;
                if (s != null) {
                    CharacterStyle hlStyle = highlightStyle;
                    if (hlStyle == null) {
                        highlightStyle = hlStyle = new BackgroundColorSpan(Color.GREEN);
                    }
                    s.removeSpan(hlStyle);
                }
            }
        } else {
            Spannable s;
            CharSequence curr = holder.textView.getText();
            // A new SpannableString is needed when the range changed or when the current text
            // can't carry spans.
            if (needsSetText || !(curr instanceof Spannable)) {
                s = new SpannableString(text.substring(lr.start, lr.end));
            } else {
                s = (Spannable) curr;
                CharacterStyle cs = highlightStyle;
                if (cs == null) {
                    highlightStyle = cs = new BackgroundColorSpan(Color.GREEN);
                }
                s.removeSpan(cs);
            }

            // Clips the highlight to this item and makes it item-relative: an item [100,150) with
            // highlight [140,170) gets a span over 40..50.
            final int spStart = Math.max(hlRange.start, lr.start) - lr.start;
            final int spEnd = Math.min(hlRange.end, lr.end) - lr.start;
            CharacterStyle hlStyle = highlightStyle;
            if (hlStyle == null) {
                highlightStyle = hlStyle = new BackgroundColorSpan(Color.GREEN);
            }
            s.setSpan(hlStyle, spStart, spEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.textView.setText(s, TextView.BufferType.SPANNABLE);
        }
        // Holders are reused, so color and size are applied on every bind.
        holder.textView.setTextColor(textColor);
        holder.textView.setTextSize(textSize);
	}

    @Override
    public final void j() {
		this.recyclerRef = null;
    }
}
