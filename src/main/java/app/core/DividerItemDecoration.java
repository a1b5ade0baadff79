/*
 * Draws a divider drawable, taken from the theme's listDivider attribute, between the children of
 * a RecyclerView. getItemOffsets reserves space after each item: below it in vertical mode, to its
 * right in horizontal mode. e then paints the drawable exactly into that space for each attached
 * child, so both must keep the same orientation test and the same last-item rule. Unless
 * showLastDivider is set, the child whose value from RecyclerView.S equals itemCount minus one
 * gets neither space nor divider. A null divider turns off both offsets and drawing.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once in the constructor; index 0 of the styled attributes is listDivider.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public Drawable divider;
    public final Rect bounds = new Rect();
    /**
     * 1 means vertical; the constructor accepts only 0 or 1, and every other branch treats 0 as
     * horizontal.
     */
    public int orientation;
    public boolean showLastDivider = false;

    public DividerItemDecoration(int orientation, Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = styledAttributes.getDrawable(0);
        // The TypedArray goes back to the framework right after the single read it is needed for.
        styledAttributes.recycle();
        // Validation runs after the drawable is read, so an orientation such as 2 still throws.
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    /**
     * Leaves room for the divider below (vertical) or to the right of (horizontal) each item,
     * skipping the last item unless {@code showLastDivider} is set.
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no divider nothing is reserved, matching e, which then draws nothing.
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // With 5 items n is 4, so positions 0 to 3 get space and 4 does not. With 0 items n is -1,
        // and no position is below it.
        var n = state.getItemCount() - 1;
        var pos = RecyclerView.S(view);

        if (orientation == 1) {
            if (showLastDivider || pos < n)
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            else
                outRect.set(0, 0, 0, 0);
        } else {
            if (showLastDivider || pos < n)
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            else
                outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Draws the dividers for the visible children.
     *
     * @param c Canvas to draw into
     * @param parent RecyclerView this ItemDecoration is drawing into
     * @param state The current state of RecyclerView
     */
    @Override
    public final void e(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // With no layout manager there are no laid-out children to decorate.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == 1) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent, state);
        }
    }

    /**
     * Each divider is a full-width strip ending at the child's decorated bottom edge, filling the
     * offset that getItemOffsets reserved.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int left;
        final int right;
        // save and restore bracket the clipRect so the clip does not carry over to later drawing
        // on this canvas.
        canvas.save();
        // With clipToPadding, dividers span only the padded content area and are clipped to it;
        // otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        var n = state.getItemCount() - 1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            var pos = RecyclerView.S(child);

            if (showLastDivider || pos < n) {
                // bounds is a shared field overwritten for each child, so it only ever holds the
                // current child's box.
                RecyclerView.getDecoratedBoundsWithMarginsInt(child, bounds);
                // The translation makes dividers follow moving items. For example, bounds.bottom
                // 200 and translationY 10.4 give bottom 210, and with a 2px divider, top 208.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    /**
     * Mirror of drawVertical: each divider is a full-height strip ending at the child's decorated
     * right edge.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int top;
        final int bottom;
        canvas.save();
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        var n = state.getItemCount() - 1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            var pos = RecyclerView.S(child);
            if (showLastDivider || pos < n) {
                RecyclerView.getDecoratedBoundsWithMarginsInt(child, bounds);
                // For example, bounds.right 300 and translationX -5 give right 295; with a 3px
                // divider, left is 292.
                final int right = bounds.right + Math.round(child.getTranslationX());
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }
}
