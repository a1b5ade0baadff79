/*
 * Wraps a delegate interpolator and reports one minus its value; a null delegate is replaced with
 * an accelerate-decelerate interpolator.
 */
package app.core;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Inverted interpolator: returns 1.0f - delegate.getInterpolation(input).
 */
public final class InvertedInterpolator implements Interpolator {
    public final Interpolator delegate;

    public InvertedInterpolator(Interpolator interpolator) {
        this.delegate = interpolator != null ? interpolator : new AccelerateDecelerateInterpolator();
    }

    @Override
    public final float getInterpolation(float input) {
        // A delegate value of 0.1 gives 0.9, and a delegate value of 0 gives 1.
        return 1.0f - this.delegate.getInterpolation(input);
    }
}
