/*
 * Abstracts starting an animation on a view and returns a handle through which the caller can
 * cancel it.
 */
package app.core;

import android.view.View;

/**
 * Runs a floating window's show or hide animation on its content view.
 */
public interface AnimationRunner {
    /**
     * Starts the animation; {@code onEnd} runs when it has finished (not when cancelled).
     */
    AnimationHandle start(View view, Runnable onEnd);

    interface AnimationHandle {
        void cancel();
    }
}
