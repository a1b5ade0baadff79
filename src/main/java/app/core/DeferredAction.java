/*
 * Listener action that, when run, detaches the stored observer by removing it from the stored
 * registry.
 */
package app.core;

public final class DeferredAction implements DismissListener {
    public final ObserverRegistry target;
    public final ValueObserver2 source;

    public DeferredAction(ObserverRegistry target, StateObserver source) {
        super();
        this.target = target;
        this.source = source;
    }

    @Override
    public final void run() {
        // Removal targets the exact observer instance given to the constructor.
        this.target.remove(this.source);
    }
}
