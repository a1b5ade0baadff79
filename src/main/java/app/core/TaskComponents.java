/*
 * Groups an executor, a task scheduler and a task logger. The constructor takes the scheduler
 * before the logger.
 */
package app.core;

import java.util.concurrent.Executor;

public final class TaskComponents {
    public final Executor executor;
    public final TaskLogger logger;
    public final TaskScheduler scheduler;

    public TaskComponents(Executor executor, TaskScheduler scheduler, TaskLogger logger) {
        this.executor = executor;
        this.logger = logger;
        this.scheduler = scheduler;
    }
}
