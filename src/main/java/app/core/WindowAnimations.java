/*
 * Provides the floating control's two AnimationRunner implementations. Both run a 150 ms alpha
 * animation through fade and return a handle that cancels the view's animation.
 */
package app.core;

import android.view.View;

/**
 * The floating control's show and hide animations: the content fades in and out.
 */
public final class WindowAnimations {
    public static final long DURATION = 150L;

    public static AnimationRunner.AnimationHandle fade(View view, float alpha, Runnable onEnd) {
        // The end action runs only when the animation finishes normally, so cancelling through the
        // handle leaves onEnd unrun.
        view.animate().alpha(alpha).setDuration(DURATION).withEndAction(onEnd);
        return () -> view.animate().cancel();
    }

    public static final class Enter implements AnimationRunner {
        @Override
        public final AnimationHandle start(View view, Runnable onEnd) {
            // Starting from 0 makes the view fade in even if it was visible before.
            view.setAlpha(0F);
            return fade(view, 1F, onEnd);
        }
    }

    public static final class Exit implements AnimationRunner {
        @Override
        public final AnimationHandle start(View view, Runnable onEnd) {
            return fade(view, 0F, onEnd);
        }
    }
}
