/*
 * Copies each value produced by a ValueAnimator onto the alpha of the text layout's c_3 view. The
 * animator must produce Float values or the cast fails.
 */
package app.core;

import android.animation.ValueAnimator;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final com.google.android.material.textfield.a textLayout;

	public AlphaAnimatorListener(com.google.android.material.textfield.a div) {
		textLayout = div;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float animatedValue = (float) animation.getAnimatedValue();
		textLayout.c_3.setAlpha(animatedValue);
	}
}
