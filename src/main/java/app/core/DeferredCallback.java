/*
 * Holds an owner and a pending action and dispatches that action to the owner on release; nothing
 * is sent before release is called.
 */
package app.core;

/**
 * Hands the pending action to its owner when released.
 */
public final class DeferredCallback implements Dismissable2 {
    public final Observer3 owner;
    public final GenericProvider pendingAction;

    public DeferredCallback(final Observer3 owner, final PendingActionImpl pendingAction) {
        this.owner = owner;
        this.pendingAction = pendingAction;
    }

    @Override
    public final void release() {
        this.owner.dispatch(this.pendingAction);
    }
}
