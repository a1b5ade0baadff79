/*
 * Close listener that forwards onClose to whatever listener the owner holds at the moment of the
 * call.
 */
package app.core;

public final class ForwardingListener implements CloseListener {
    public final AdListenerHolder owner;

    public ForwardingListener(AdListenerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClose() {
        this.owner.listener.onClose();
    }
}
