/*
 * Behavior that reacts only to nested scrolls coming from a NestedScrollView. Before each scroll
 * it may claim part of the vertical distance. After each scroll it pushes the child down along Z
 * in proportion to its elevation. Scrolls from other sources are declined at start.
 */
package eltatro.T2S.widgets.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

public class ChangeElevationByScrollBehavior extends CoordinatorLayout.Behavior<View> {
	public final float baseElevation;

	public ChangeElevationByScrollBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// 16 divided by density: at density 2 this is 8, the value the pre-scroll and post-scroll
		// steps compare with scrollY.
		baseElevation = 16 / (float) dm.density;
	}

	@Override
	public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {

		if (!(target instanceof NestedScrollView)) return false;

		return true;
	}

	@Override
	public final void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
				  @NonNull View child,
				  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
		if ((target instanceof NestedScrollView)) {
			int ry = (int)(baseElevation - target.getScrollY());

			// A negative remainder means scrollY is past baseElevation, and consumed is left as it
			// was.
			if (ry < 0) return;

			// When baseElevation is 8, scrollY is 3 and dy is 2, ry is 5 and 2 is recorded as
			// consumed.
			consumed[1] = Math.max(0, Math.min(dy, ry));
		}
	}

	@Override
	public final void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
				  @NonNull View child,
				  @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {

		if ((target instanceof NestedScrollView)) {
			final int scrollY = target.getScrollY();
			// The ratio is capped at 1: with baseElevation 8 and scrollY 16 it is 0.5, so
			// translationZ is minus half the elevation. At scrollY 0 the float division gives
			// infinity, which is capped to 1.
			float valueAlpha = Math.min(baseElevation / (float) scrollY, 1f);
			child.setTranslationZ(-child.getElevation() * valueAlpha);
		}
	}
}
