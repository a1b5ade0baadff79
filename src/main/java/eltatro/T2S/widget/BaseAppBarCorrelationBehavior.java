/*
 * A base CoordinatorLayout behavior that ties a child view to an AppBarLayout. Whenever the app
 * bar moves, it turns the bar's position into a collapse progress and passes it to the subclass
 * through onAppBarProgress.
 */
package eltatro.T2S.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseAppBarCorrelationBehavior extends CoordinatorLayout.Behavior<View> {
    public BaseAppBarCorrelationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (!(dependency instanceof AppBarLayout)) {
            return false;
        }
        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        // Example: with height 200, bottom 200 gives 0 (fully shown), bottom 50 gives 0.75, and
        // bottom 0 gives 1.
        float progress = 1f - (float) appBarLayout.getBottom() / appBarLayout.getHeight();
        onAppBarProgress(parent, child, progress);
        // Returning true tells CoordinatorLayout that the child may have changed.
        return true;
    }

    public abstract void onAppBarProgress(CoordinatorLayout parent, View child, float progress);
}
