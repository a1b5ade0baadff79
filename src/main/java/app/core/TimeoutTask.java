/*
 * Runs one request through its TaskRunner with the stored timeout and a false flag. It then clears
 * the runner's current task and, after the metrics state checks, posts a follow-up through the
 * host's metrics.
 */
package app.core;

public final class TimeoutTask implements Runnable {
    public final TaskRunner owner;
    public final TaskRequest request;
    public final long timeout;

    public TimeoutTask(TaskRunner taskRunner, TaskRequest taskRequest, long j) {
        this.owner = taskRunner;
        this.request = taskRequest;
        this.timeout = j;
    }

    @Override
    public void run() {
        this.owner.process(this.request, false, this.timeout);
        TaskRunner taskRunner = this.owner;
        taskRunner.current = null;
        TaskMetrics u = taskRunner.host.metrics();
        u.checkState();
        u.checkInitialized();
        u.post(new IndexedRunnable(7, u, null));
    }
}
