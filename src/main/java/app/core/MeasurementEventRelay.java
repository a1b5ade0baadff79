/*
 * Activity event that, once attached, registers a measurement listener with the session's activity
 * observer. checkNotNull fails if that observer is not set yet.
 */
package app.core;

public final class MeasurementEventRelay extends ActivityEvent {
	public final MeasurementListener listener;
	public final MeasurementSession measurementSession;

	public MeasurementEventRelay(MeasurementSession measurementSession2, MeasurementListener measurementListener) {
		super(measurementSession2, true);
		this.measurementSession = measurementSession2;
		this.listener = measurementListener;
	}

	@Override
	public final void attach() {
		ActivityObserver activityObserver = this.measurementSession.activityObserver;
		Preconditions2.checkNotNull(activityObserver);
		activityObserver.registerOnMeasurementEventListener(this.listener);
	}
}
