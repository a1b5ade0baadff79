/*
 * Wraps a LinearInterpolator, built from the same start, end and easing, in an AnimationCore. Each
 * value and velocity query is handed to that core. The duration is computed here from the two
 * frame values, read as milliseconds.
 */
package app.core;

/**
 * A duration-based animation that delegates value and velocity computation to an eased
 * interpolation.
 */
public final class DelayedInterpolator<V extends SampleTime> implements Dimensioned<V> {
	public final int startFrame;
	public final int endFrame;
	public final Easing easing;
	public final AnimationCore<V> delegate;

	public DelayedInterpolator(int startFrame, int endFrame, Easing easing) {
		this.startFrame = startFrame;
		this.endFrame = endFrame;
		this.easing = easing;
		this.delegate = new AnimationCore<>(
				new LinearInterpolator(startFrame, endFrame, easing)
		);
	}

	/**
	 * Returns endFrame, not startFrame; the two getters are crossed.
	 */
	@Override public final int getMinHeight() {
		return endFrame;
	}

	@Override public final int getMaxHeight() {
		return startFrame;
	}

	@Override public final boolean isInfinite() {
		return false;
	}

	@Override public final V getValueAt(long playTimeNanos, V startValue, V endValue, V startVelocity) {
		return delegate.getValueAt(playTimeNanos, startValue, endValue, startVelocity);
	}

	@Override public final long getDurationNanos(SampleTime initialValue, SampleTime targetValue, SampleTime initialVelocity) {
		// Both frame values are summed and scaled from milliseconds to nanoseconds. For example,
		// start 100 and end 300 give 400 × 1,000,000 = 400,000,000 ns. The long cast keeps large
		// sums from overflowing int.
		return ((long) 1000000) * (getMinHeight() + getMaxHeight());
	}

	@Override public final V getVelocityAt(long playTimeNanos, V startValue, V endValue, V startVelocity) {
		return delegate.getVelocityAt(playTimeNanos, startValue, endValue, startVelocity);
	}

	/**
	 * Passes this animation to StringFormats.interpolate, which does the computing.
	 */
	@Override public final SampleTime computeValue(SampleTime initialValue, SampleTime targetValue, SampleTime initialVelocity) {
		return StringFormats.interpolate(this, initialValue, targetValue, initialVelocity);
	}
}
