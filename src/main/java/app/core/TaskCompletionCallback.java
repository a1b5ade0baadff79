/*
 * A dismiss listener that completes its TaskCompletion target on each onDismiss call.
 */
package app.core;

public final class TaskCompletionCallback implements DismissListener {
    public final TaskCompletion target;

    public TaskCompletionCallback(TaskCompletion target) {
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        target.complete();
    }
}
