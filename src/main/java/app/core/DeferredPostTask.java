/*
 * Runnable that, when run, resumes the stored target with the stored dispatcher and the shared
 * UnitValue instance.
 */
package app.core;

public final class DeferredPostTask implements Runnable {
    public final ResumeTarget target;
    public final TaskDispatcher task;

    public DeferredPostTask(ResumeTargetImpl target, TaskDispatcher task) {
        this.target = target;
        this.task = task;
    }

    @Override
    public final void run() {
        this.target.resume(this.task, UnitValue.INSTANCE);
    }
}
