/*
 * Scrolling-view behavior for a CoordinatorLayout child whose fitsSystemWindows flag may change
 * while it is being measured. In that case the measurement is repeated and a layout request is
 * posted through RequestLayoutRunnable.
 */
package eltatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class NoBugScrollingViewBehavior extends com.google.android.material.appbar.AppBarLayout.ScrollingViewBehavior {
    public NoBugScrollingViewBehavior() {
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in XML layout attributes.
     */
    public NoBugScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // If measuring changed the child's fitsSystemWindows flag, measure again and request a new layout.
    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int layoutDirection, int parentWidthMeasureSpec, int parentHeightMeasureSpec, int heightUsed) {
        boolean oldFitSystem = child.getFitsSystemWindows();
        boolean handled = super.onMeasureChild(parent, child, layoutDirection, parentWidthMeasureSpec, parentHeightMeasureSpec, heightUsed);
        if (child.getFitsSystemWindows() != oldFitSystem) {
            // Posting defers requestLayout until the current measure pass has finished.
            child.post((Runnable) new RequestLayoutRunnable(child));
            // The first result is discarded, and the value returned comes from measuring with the
            // updated flag.
            return super.onMeasureChild(parent, child, layoutDirection, parentWidthMeasureSpec, parentHeightMeasureSpec, heightUsed);
        }
        return handled;
    }
}
