/*
 * Forwards an Animator's lifecycle events to an AnimationCallback: cancel passes along the view
 * given at construction, while end and start call the callback with no arguments.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final AnimationCallback animationCallback;
    public final View animatedView;

    public AnimatorCallbackAdapter(AnimationCallback animationCallback, View animatedView) {
        this.animationCallback = animationCallback;
        this.animatedView = animatedView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Only cancel hands over the animated view; repeat and the other events keep the adapter's
        // empty defaults, so the callback never sees them.
        this.animationCallback.onCancel(this.animatedView);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.animationCallback.onEnd();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.animationCallback.onStart();
    }
}
