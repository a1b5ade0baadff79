/*
 * Runnable that cancels a task's timer and marks its state -1, so running it again finds the -1
 * and does nothing.
 */
package app.core;

public final class DelayedCancelTask implements Runnable {
    public final CancelableTask task;

    public DelayedCancelTask(CancelableTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CancelableTask carrier = this.task;

        boolean canceled =
                carrier.state == -1;

        if (!canceled) {
            carrier.timer.cancel();
            carrier.state = -1;
        }
    }
}
