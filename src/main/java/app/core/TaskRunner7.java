/*
 * Runnable that forwards run to the ViewCallbacks given at construction.
 */
package app.core;

public final class TaskRunner7 implements Runnable {
    public final ViewCallbacks task;

    public TaskRunner7(ViewCallbacks viewCallbacks) {
        this.task = viewCallbacks;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.task.run();
    }
}
