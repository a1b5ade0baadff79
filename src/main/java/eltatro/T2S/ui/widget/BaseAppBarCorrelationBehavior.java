/*
 * CoordinatorLayout behavior that ties a child view to any AppBarLayout sibling. Declaring that
 * dependency makes the layout call back whenever the bar moves. Each callback turns the bar's
 * bottom edge into a fraction and hands it to onAppBarScrolled, which is the only hook subclasses
 * implement.
 */
package eltatro.T2S.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base behavior for view collapse/expand effect according to AppBarLayout offset
 */
public abstract class BaseAppBarCorrelationBehavior extends CoordinatorLayout.Behavior<View> {

    public BaseAppBarCorrelationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // offset is 0 while the AppBarLayout is fully shown and grows towards 1 as it scrolls away
    public abstract void onAppBarScrolled(CoordinatorLayout parent, View child, float offset);

    @Override
    public final boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        // layoutDependsOn accepts nothing else, so this check only guards the cast; returning
        // false reports that the child was not changed.
        if (!(dependency instanceof AppBarLayout))
            return false;

        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        // The offset is 1 minus bottom over height: a 200 px bar with bottom 200 gives 0, with
        // bottom 50 gives 0.75. A bar of zero height makes this float division non-finite.
        onAppBarScrolled(parent, child, 1 - ((float) appBarLayout.getBottom() / (float) appBarLayout.getHeight()));
        return true;
    }
}
