/*
 * Holds an executor, a configuration source and an executor configuration together, keeping the
 * references passed in.
 */
package app.core;

public final class ServiceBundle2 {
    public final TaskExecutor executor;
    public final ConfigSource config;
    public final ExecutorConfig tracker;

    public ServiceBundle2(Dispatcher executor, ConfigSource config, ExecutorConfig tracker) {
        this.executor = executor;
        this.config = config;
        this.tracker = tracker;
    }
}
