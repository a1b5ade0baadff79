/*
 * An abstract CoordinatorLayout behavior base that adds nothing beyond its inflation constructor.
 */
package eltatro.T2S.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class BaseBottomAppBarCorrelationBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * This two-argument constructor lets CoordinatorLayout create subclasses from a layout
     * attribute.
     */
    public BaseBottomAppBarCorrelationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
