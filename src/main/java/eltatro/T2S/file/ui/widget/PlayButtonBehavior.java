/*
 * Positions the play button against the SimpleBottomBar's slide, using the offset the parent
 * behavior derives from the bar's translation: it moves right toward the edge, drops and shrinks
 * as the bar hides.
 */
package eltatro.T2S.file.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import eltatro.T2S.R;

import app.core.PlatformUtils;

public class PlayButtonBehavior extends SimpleBottomBarCorrelationBehavior {

    public PlayButtonBehavior(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    public final void applyOffset(CoordinatorLayout parent, SimpleBottomBar bar,
                                  View child, float offset) {

        final int padding = PlatformUtils.dpToPixels(child.getContext(), 16);
        View buttonContainer = bar.findViewById(R.id.play_button_anchor);
        int translationDistance = parent.getWidth() - padding;
        // When the bar holds a play_button_anchor view, that container is slid horizontally
        // instead of the button, so the button travels with its container.
        if (buttonContainer != null) {
            buttonContainer.setTranslationX((translationDistance - buttonContainer.getRight()) * offset);
        } else {
            child.setTranslationX((translationDistance - child.getRight()) * offset);
        }

        // Doubling then capping at 1 makes the drop reach its full 16dp at offset 0.5 and stay
        // there; at offset 0.25 it drops 8dp. The scale keeps the full range, down to 75% at
        // offset 1.
        float buttonOffset = offset * 2;
        child.setTranslationY(padding * (buttonOffset > 1 ? 1 : buttonOffset));
        float scaleOffset = 1 - (offset * 0.25f);
        child.setScaleX(scaleOffset);
        child.setScaleY(scaleOffset);
    }
}
