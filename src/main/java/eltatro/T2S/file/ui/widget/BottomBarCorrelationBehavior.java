/*
 * Slides the bottom bar vertically in step with the app bar: the view moves down by offset times
 * its own height, so an offset of 0.5 on a 56-pixel bar shifts it 28 pixels.
 */
package eltatro.T2S.file.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import eltatro.T2S.ui.widget.BaseAppBarCorrelationBehavior;

public class BottomBarCorrelationBehavior extends BaseAppBarCorrelationBehavior {

    public BottomBarCorrelationBehavior(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    public final void onAppBarScrolled(CoordinatorLayout parent, View child, float offset) {

        child.setTranslationY(offset * child.getHeight());
    }
}
