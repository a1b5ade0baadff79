/*
 * Animator listener that, when an animation ends, calls setEndIconVisible(false) on the a_4 field
 * of the held layout object.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TextLayoutAnimatorListener extends AnimatorListenerAdapter {

	public final com.google.android.material.textfield.a layout;

	public TextLayoutAnimatorListener(com.google.android.material.textfield.a layout) {
		this.layout = layout;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// Only onAnimationEnd is overridden, so start, cancel and repeat keep the adapter's empty
		// handlers.
		layout.a_4.setEndIconVisible(false);
	}
}
