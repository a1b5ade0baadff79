/*
 * Coordinator behaviour that fades the info bar as the app bar scrolls.
 */
package eltatro.T2S.browser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import eltatro.T2S.ui.widget.BaseAppBarCorrelationBehavior;

public final class InfoBarBehavior extends BaseAppBarCorrelationBehavior {

	public InfoBarBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public final void onAppBarScrolled(
		CoordinatorLayout parent,
		View child, float fraction
	) {
		// Fraction 0 gives alpha 1 (fully opaque), 0.25 gives 0.75, and 1 gives 0 (fully
		// transparent).
		child.setAlpha(1 - fraction);
	}
}
