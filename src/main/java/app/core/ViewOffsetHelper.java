/*
 * Keeps a view at a chosen vertical offset from a recorded layout position and at its recorded
 * left position. The caller must set layoutTop and layoutLeft first; setTopAndBottomOffset then
 * moves the view only when the offset changes.
 */
package app.core;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void updateOffsets() {
        View view = this.view;
        int top = view.getTop();
        int layoutTop = this.layoutTop;
        WeakHashMap<View, ViewTag> weakHashMap = ViewCompat.viewTags;
        // Moves the view by the difference between the wanted and the current offset. For example,
        // with layoutTop 100, top 120 and offsetTop 30, it moves by 30 - 20 = 10, giving a top of
        // 130.
        view.offsetTopAndBottom(this.offsetTop - (top - layoutTop));
        View view2 = this.view;
        int left = view2.getLeft();
        // The horizontal offset is fixed at 0, so this moves the view back to layoutLeft.
        view2.offsetLeftAndRight(0 - (left - this.layoutLeft));
    }

    public final boolean setTopAndBottomOffset(int offset) {
        // The return value tells the caller whether the view was moved.
        if (this.offsetTop != offset) {
            this.offsetTop = offset;
            updateOffsets();
            return true;
        }
        return false;
    }
}
