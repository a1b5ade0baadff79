/*
 * Runnable that, when run, passes the task's current progress, total and rate to the task's
 * listener along with the stored flag. The values are read at run time, not when the runnable is
 * built.
 */
package app.core;

public final class DeferredNotifier implements Runnable {
    public final boolean notifyListeners;
    public final ProgressTask task;

    public DeferredNotifier(ProgressTask task, boolean notifyListeners) {
        this.task = task;
        this.notifyListeners = notifyListeners;
    }

    @Override
    public final void run() {
        this.task.listener.onProgress(this.task.progress.getCurrent(), this.task.progress.getTotal(), this.task.progress.getRate(), this.notifyListeners);
    }
}
