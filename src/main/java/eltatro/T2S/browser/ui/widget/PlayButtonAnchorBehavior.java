/*
 * Coordinator behaviour that slides the play button downward in proportion to the app bar's scroll
 * fraction.
 */
package eltatro.T2S.browser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import eltatro.T2S.ui.widget.BaseAppBarCorrelationBehavior;

/**
 * 按 AppBar 的滚动比例，将播放按钮向下移出父布局底部。
 */
public class PlayButtonAnchorBehavior
	extends BaseAppBarCorrelationBehavior {

	public PlayButtonAnchorBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public final void onAppBarScrolled(
		CoordinatorLayout parent, View child, float fraction
	) {
		// This is the gap from the button's top to the parent's bottom. For example, a parent
		// bottom of 1000 and a child top of 900 give 100, so fraction 0.5 moves the button down 50
		// and fraction 1 puts its top on the parent's bottom edge.
		int height = parent.getBottom() - child.getTop();
		float translation = height * fraction;
		child.setTranslationY(translation);
	}
}
