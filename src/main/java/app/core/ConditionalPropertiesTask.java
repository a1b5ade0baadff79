/*
 * Asks the measurement client's service for conditional user properties matching origin and
 * filter, which delivers them to the listener. execute requires that service to be non-null.
 * onFailure instead hands null to the listener, so listeners must accept a null result.
 */
package app.core;

public final class ConditionalPropertiesTask extends ActivityEvent {

    public final MeasurementClient measurement;
    public final String origin;
    public final String filter;
    public final PropertiesCallback listener;

    public ConditionalPropertiesTask(MeasurementClient measurement, String origin, String filter, PropertiesCallback listener) {
        super(measurement, true);
        this.measurement = measurement;
        this.origin = origin;
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        ActivityObserver observer = this.measurement.service;
        Preconditions2.checkNotNull(observer);
        observer.getConditionalUserProperties(this.origin, this.filter, this.listener);
    }

    @Override
    public final void onFailure() {
        this.listener.onResult(null);
    }
}
