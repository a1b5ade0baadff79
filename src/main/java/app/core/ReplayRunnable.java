/*
 * When run, offers a Unit signal to the controller's replayLine channel, but only if
 * TaskChecks.shouldReplay accepts the task.
 */
package app.core;

public final class ReplayRunnable implements Runnable {
    public final TaskHandle task;
    public final ReplayHost scope;

    public ReplayRunnable(TaskHandle task, ReplayHost scope) {
        this.task = task;
        this.scope = scope;
    }

    @Override
    public final void run() {
        if (TaskChecks.shouldReplay(this.task)) {
            ChannelUtils.offer(this.scope.controller().replayLine, UnitResult.INSTANCE);
        }
    }
}
