/*
 * Runnable that, when run, submits a new OwnerTask for its owner to the owner's executor.
 */
package app.core;

public final class ScheduledTask implements Runnable {
    public final TaskOwner owner;

    public ScheduledTask(TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.executor.execute(new OwnerTask(this.owner));
    }
}
