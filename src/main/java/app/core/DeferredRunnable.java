/*
 * Runnable that keeps the TaskHost passed at construction in owner.
 */
package app.core;

public final class DeferredRunnable implements Runnable {
    public final TaskHost owner;

    public DeferredRunnable(InvertedStateFilter filter, TaskHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        throw null;
    }
}
