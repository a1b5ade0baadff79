/*
 * CoordinatorLayout behavior that makes a child view depend on any BottomAppBar sibling and
 * forwards each change of that bar to onBottomAppBarScrolled. The hook gets no arguments, so
 * subclasses must read any position or size they need themselves.
 */
package eltatro.T2S.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Base behavior that is notified whenever the BottomAppBar it depends on changes
 */
public abstract class BaseBottomAppBarCorrelationBehavior extends CoordinatorLayout.Behavior<View> {

    public BaseBottomAppBarCorrelationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called each time the BottomAppBar dependency changes
     */
    public abstract void onBottomAppBarScrolled();

    @Override
    public final boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof BottomAppBar;
    }

    @Override
    public final boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        if (!(dependency instanceof BottomAppBar))
            return false;

        BottomAppBar bottomAppBar = (BottomAppBar) dependency;
        bottomAppBar.getTranslationY();
        bottomAppBar.getHeight();
        onBottomAppBarScrolled();
        // Returning true tells CoordinatorLayout that the child's size or position may have
        // changed.
        return true;
    }

}
