/*
 * Builds ScopedTask objects for submitted callables. Each submit turns the current dependency list
 * into an immutable combiner. The combiner is then called twice: once with
 * FailureHandling.INSTANCE on the shared dispatcher executor, and once with the callable on the
 * scheduler's executor. Both results go into the new task with the scheduler, options and
 * dependencies.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

public final class ScopedTaskFactory {
    public final Scheduler scheduler;
    public final Object options;
    public final List dependencies;

    public ScopedTaskFactory(Scheduler scheduler, TaskOptions options, List dependencies) {
        this.scheduler = scheduler;
        this.options = options;
        this.dependencies = dependencies;
    }

    public final ScopedTask submit(Callable callable) {
        Combiner combiner = AppUtils3.toImmutableList(this.dependencies);
        TaskFuture combined = combiner.call(FailureHandling.INSTANCE, DispatcherHolder.EXECUTOR);
        Scheduler scheduler = this.scheduler;

        return new ScopedTask(scheduler, options, combined, dependencies, combiner.call(callable, scheduler.executor));
    }
}
