/*
 * Queued activity event that, when executed, passes its bundle and the event's timestamp to the
 * measurement observer's setConditionalUserProperty.
 */
package app.core;

import android.os.Bundle;

public final class UserPropertySetter extends ActivityEvent {
    public final MeasurementSdk measurement;
    public final Bundle params;

    public UserPropertySetter(MeasurementSdk measurement, Bundle params) {
        super(measurement, true);
        this.measurement = measurement;
        this.params = params;
    }

    @Override
    public final void execute() {
        ActivityObserver observer = measurement.observer;
        // The observer must already be set on the measurement object by the time execute runs, or
        // this check fails.
        NullChecks.checkNotNull(observer);
        observer.setConditionalUserProperty(params, timestamp);
    }
}
