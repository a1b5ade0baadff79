/*
 * Immutable holder that groups a Tracker, a Config and a FormatHolder stored as dispatcher, each
 * set once in the constructor.
 */
package app.core;

public final class ServiceBundle3 {

    public final Tracker tracker;
    public final Config config;
    public final FormatHolder dispatcher;

    public ServiceBundle3(Tracker tracker, Config config, FormatHolder dispatcher) {
        this.tracker = tracker;
        this.config = config;
        this.dispatcher = dispatcher;
    }
}
