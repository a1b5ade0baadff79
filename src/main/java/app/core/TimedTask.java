/*
 * Runnable that, when run, posts a TaskRunnable built from 4 and itself to the service's worker,
 * so the two timestamps reach that work. owner.service must be a ServiceRuntime, or the cast
 * throws ClassCastException.
 */
package app.core;

public final class TimedTask implements Runnable {
    public final ServiceOwner owner;
    public final long firstTimestamp;
    public final long secondTimestamp;

    public TimedTask(ServiceOwner owner, long firstTimestamp, long secondTimestamp) {
        this.owner = owner;
        this.firstTimestamp = firstTimestamp;
        this.secondTimestamp = secondTimestamp;
    }

    @Override
    public final void run() {
        // Hands the actual work over to the service's worker thread
        ((ServiceRuntime) owner.service).services.getWorker().post(new TaskRunnable(4, this));
    }
}
