/*
 * Moves, lifts and shrinks the play button in proportion to the offset the app bar behavior
 * reports.
 */
package eltatro.T2S.file.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import eltatro.T2S.ui.widget.BaseAppBarCorrelationBehavior;

import app.core.PlatformUtils;

public class PlayButtonAnchorAppBarBehavior extends BaseAppBarCorrelationBehavior {

    public PlayButtonAnchorAppBarBehavior(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    public final void onAppBarScrolled(CoordinatorLayout parent, View child, float offset) {

        int padding = PlatformUtils.dpToPixels(child.getContext(), 16);
        // At offset 1 the right edge lands 16dp inside the parent's right edge: with a 400px
        // parent, 40px padding and right at 200, it shifts 160px, rises 8dp and scales to 75%.
        child.setTranslationX((parent.getWidth() - padding - child.getRight()) * offset);
        child.setTranslationY(-(offset * PlatformUtils.dpToPixels(child.getContext(), 8)));
        float scaleOffset = 1 - (offset * 0.25f);
        child.setScaleX(scaleOffset);
        child.setScaleY(scaleOffset);
    }
}
