/*
 * Forwards trigger calls to the host's event queue by dispatching the value 2, and markReady sets
 * the host's ready flag.
 */
package app.core;

public final class ActionTrigger implements Trigger {
    public final ActionHost host;

    public ActionTrigger(ActionHost host) {
        this.host = host;
    }

    @Override
    public final void trigger() {
        ((EventQueue) host.queue).dispatch(2);
    }

    @Override
    public final void markReady() {
        host.ready = true;
    }
}
