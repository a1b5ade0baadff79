/*
 * A CoordinatorLayout behavior that handles nested scrolls only when they come from a
 * NestedScrollView. Before each scroll it reports part of the vertical delta as consumed. After
 * the scroll it sets the child's translationZ from the ratio of a base elevation to the current
 * scroll offset. The base elevation is resolved once from the context.
 */
package eltatro.T2S.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import eltatro.android.widget.NestedScrollView;

import lib.ElevationUtils;

public class ChangeElevationByScrollBehavior extends CoordinatorLayout.Behavior<View> {
    private final float baseElevation;

    public ChangeElevationByScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseElevation = ElevationUtils.resolveBaseElevation(context);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        // Returning false for any other target means this behavior gets no further nested-scroll
        // callbacks for that scroll.
        return target instanceof NestedScrollView;
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        if (target instanceof NestedScrollView) {
            // Example: baseElevation 8 and scrollY 3 give 5, so a dy of 10 is reported as 5
            // consumed. A negative dy is always the smaller value, so it is reported in full.
            int scrollY = (int) (baseElevation - target.getScrollY());
            if (scrollY < 0) {
                return;
            }
            consumed[1] = Math.min(dy, scrollY);
        }
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (target instanceof NestedScrollView) {
            // sink the child below its elevation, capped at the full elevation
            float raw = baseElevation / target.getScrollY();
            float elevation = Math.min(raw, 1f);
            child.setTranslationZ(-child.getElevation() * elevation);
        }
    }
}
