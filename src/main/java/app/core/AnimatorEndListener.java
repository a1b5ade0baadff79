/*
 * Forwards an animator's end event to its AnimationHost, then detaches itself from that animator.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final AnimationHost owner;

    public AnimatorEndListener(AnimationHost host) {
        this.owner = host;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.owner.onAnimationFinished();
        // The listener is removed after the host is notified, so a restarted animator does not
        // notify the host again through this listener.
        animator.removeListener(this);
    }
}
