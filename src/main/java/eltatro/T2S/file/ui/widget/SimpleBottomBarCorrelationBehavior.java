/*
 * Base behavior for views that track a SimpleBottomBar: it declares any SimpleBottomBar as a
 * layout dependency and, each time that bar changes, turns its vertical translation into a
 * fraction of its height and passes it to applyOffset, which subclasses implement to move the
 * dependent view.
 */
package eltatro.T2S.file.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SimpleBottomBarCorrelationBehavior extends CoordinatorLayout.Behavior<View> {

    public SimpleBottomBarCorrelationBehavior(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

        return dependency instanceof SimpleBottomBar;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        if (!(dependency instanceof SimpleBottomBar)) {
            return false;
        }
        SimpleBottomBar bottomBar = (SimpleBottomBar) dependency;
        // Example: a 56px bar translated 28px gives 0.5; this is float division, so a zero-height
        // bar yields infinity or NaN rather than an exception.
        applyOffset(parent, bottomBar, child, bottomBar.getTranslationY() / bottomBar.getHeight());
        return true;
    }

    public abstract void applyOffset(CoordinatorLayout parent,
                                     SimpleBottomBar bottomBar,
                                     View child, float offset);
}
