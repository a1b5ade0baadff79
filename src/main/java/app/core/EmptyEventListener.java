/*
 * Listener whose constructor and onEvent both do nothing, so every event it receives is discarded.
 */
package app.core;

public final class EmptyEventListener extends OnPaidEventListenerStub {
    public EmptyEventListener(ListenerOwner owner) {
    }

    @Override
    public final void onEvent(ParcelableRecord record) {
    }

}
