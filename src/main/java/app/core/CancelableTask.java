/*
 * Cancelling first notifies the owner through TaskOwner.onCancel, then runs the inherited cancel
 * and returns its result.
 */
package app.core;

public final class CancelableTask extends AdResponse {
    public final TaskOwner owner;

    public CancelableTask(TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean cancel(boolean z) {
        TaskOwner.onCancel(this.owner);
        return super.cancel(z);
    }
}
