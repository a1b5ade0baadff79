/*
 * Keeps a child's shadow in step with the vertical scroll of a NestedScrollView inside a
 * CoordinatorLayout, and does nothing before Lollipop. onStartNestedScroll accepts only
 * NestedScrollView targets. onNestedPreScroll reports part of each scroll as consumed while the
 * target is still within scrollThreshold of the top. onStopNestedScroll then sets a negative
 * translationZ from the final scroll offset.
 */
package eltatro.T2S.ui.com.toolbar;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import eltatro.android.widget.NestedScrollView;

import common.UiDimens;

public class ChangeElevationByScrollBehavior extends CoordinatorLayout.Behavior<View> {

    private final float scrollThreshold;

    public ChangeElevationByScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollThreshold = UiDimens.getElevationScrollRange(context);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                             View directTargetChild, View target, int nestedScrollAxes, int type) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && target instanceof NestedScrollView;
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        if (target instanceof NestedScrollView) {
            // With scrollThreshold 16 and scrollY 10, deltaY is 6, so a dy of 8 marks 6 as
            // consumed; once scrollY passes the threshold, deltaY is negative and nothing is
            // consumed.
            int deltaY = (int) (scrollThreshold - target.getScrollY());
            if (deltaY < 0) return;
            consumed[1] = Math.min(dy, deltaY);
        }
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        if (target instanceof NestedScrollView) {
            // Cancels the elevation near the top and lets it come back as the content scrolls further.
            final float elevationRatio = Math.min(scrollThreshold / target.getScrollY(), 1f);
            child.setTranslationZ(-elevationRatio * child.getElevation());
        }
    }
}
