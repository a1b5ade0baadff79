/*
 * Forwards Android animator lifecycle events to an AnimationCallback, and calls onFinished after
 * an end only when no cancel has arrived since the last start.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCallbackAdapter2 extends AnimatorListenerAdapter {
	public final AnimationCallback callback;
	/**
	 * Set by a cancel and reset after each start, so it covers only the current run.
	 */
	public boolean cancelled;

	public AnimatorCallbackAdapter2(DefaultAnimationCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onAnimationCancel(Animator p0) {
		cancelled = true;
		callback.onCancel();
	}

	@Override
	public void onAnimationEnd(Animator p0) {
		callback.onEnd();
		if (!cancelled) callback.onFinished();
	}

	@Override
	public void onAnimationStart(Animator anim) {
		callback.onAnimationStart(anim);
		cancelled = false;
	}
}
