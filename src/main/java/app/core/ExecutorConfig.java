/*
 * Immutable pairing of a dispatcher, held as a plain Executor, with the TaskScheduler that
 * accompanies it.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorConfig {
    public final Executor executor;
    public final TaskScheduler scheduler;

    public ExecutorConfig(final Dispatcher dispatcher, final TaskScheduler scheduler) {
        this.executor = dispatcher;
        this.scheduler = scheduler;
    }
}
