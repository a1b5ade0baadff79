/*
 * Coordinator behaviour that moves the settings button out past the parent's right edge as the app
 * bar scrolls. It also rotates the button by the distance travelled over its circumference, so it
 * looks like it is rolling.
 */
package eltatro.T2S.browser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import eltatro.T2S.ui.widget.BaseAppBarCorrelationBehavior;

import app.core.ArrayUtils;

/**
 * 设置按钮随 AppBar 滚动向右移出父布局，同时按自身周长旋转，如同滚动。
 */
public class SettingsButtonAnchorBehavior
	extends BaseAppBarCorrelationBehavior {

	/**
	 * Pixel circumference of a 24dp circle, computed once per behaviour.
	 */
	public final float circumference;

	public SettingsButtonAnchorBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
		int wh = ArrayUtils.dpToPixels(context, 24);
		// The diameter times pi. At a density of 2, 24dp is 48px, which gives about 150.8px.
		circumference = wh * 3.1415927f;
	}

	@Override public final void onAppBarScrolled(
		CoordinatorLayout parent, View child, float fraction
	) {
		int width = parent.getWidth();
		// The gap from the button's left edge to the parent's right edge, which is the full travel
		// at fraction 1.
		float translation = width - child.getLeft();
		child.setTranslationX(translation * fraction);
		// The travel distance divided by the circumference, in degrees. For example, 300px over
		// 150.8px is about 1.99 turns, or about 716 degrees, scaled by fraction like the
		// translation.
		float angle = translation / circumference * 360;
		child.setRotation(angle * fraction);
	}
}
