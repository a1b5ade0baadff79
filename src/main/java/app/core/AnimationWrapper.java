/*
 * Builds a float animation curve from a start and end value, a SplineCurve2 when a spec is given
 * and a LinearCurve when it is null, wraps it in an AnimationCore, and forwards every start-value,
 * value, velocity and duration query to that core unchanged.
 */
package app.core;

public final class AnimationWrapper<V extends SampleTime> implements Animation2 {
    public final AnimationCore<V> animationState;

    public AnimationWrapper(float startValue, float endValue, V spec) {
        DecayCurve curve = spec != null
                ? new SplineCurve2(startValue, endValue, spec)
                : new LinearCurve(startValue, endValue);
        // animationState is the only state; each query below reaches it through a raw
        // AnimationCore cast.
        animationState = new AnimationCore<>(curve);
    }

    @Override
    public final boolean isFinished() {
        // Reports not finished in every case, whatever the play time or the core's state.
        return false;
    }

    @Override
    public final SampleTime getStartValue(SampleTime initialValue, SampleTime targetValue, SampleTime initialVelocity) {
        return ((AnimationCore) animationState).getStartValue(initialValue, targetValue, initialVelocity);
    }

    @Override
    public final SampleTime getValueAtTime(long playTimeNanos, SampleTime initialValue, SampleTime targetValue, SampleTime initialVelocity) {
        return ((AnimationCore) animationState).getValueAtTime(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final long getDurationMillis(SampleTime initialValue, SampleTime targetValue, SampleTime initialVelocity) {
        return ((AnimationCore) animationState).getDurationMillis(initialValue, targetValue, initialVelocity);
    }

    @Override
    public final SampleTime getVelocityAtTime(long playTimeNanos, SampleTime initialValue, SampleTime targetValue, SampleTime initialVelocity) {
        return ((AnimationCore) animationState).getVelocityAtTime(playTimeNanos, initialValue, targetValue, initialVelocity);
    }
}
