/*
 * Starts a background task on the repository and reports its outcome to a target. The task and the
 * listener that handles its outcome both run on the same executor service.
 */
package app.core;

public final class PendingResultHandler {
    public final ResultRepository repository;
    public final TaskExecutorService scheduler;

    public PendingResultHandler(ResultRepository resultRepository, TaskExecutorService taskExecutorService) {
        this.repository = resultRepository;
        this.scheduler = taskExecutorService;
    }

    public final void dispatch(ResultTarget resultTarget) {
        // The callable is built with kind 2 around the repository. Its future gets a callback that
        // wraps the target, and the scheduler is also the executor for that callback.
        RangeUtils.addListenerTo(this.scheduler.submitTask(new TaskCallable(2, this.repository)), new OfflineSignalCallback(resultTarget), this.scheduler);
    }
}
