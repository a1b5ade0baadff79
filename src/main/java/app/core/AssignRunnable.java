/*
 * Runnable that writes a fixed value into a holder's value field when run, so that the assignment
 * can be posted and performed later.
 */
package app.core;

/**
 * Stores {@code value} into {@code target.value} when run.
 */
public final class AssignRunnable implements Runnable {
    public final PendingValues.AssignableHolder target;
    public final Object value;

    public AssignRunnable(final PendingValues.AssignableHolder target, final Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        target.value = value;
    }
}
