/*
 * Dispatcher seeded with the default ClientMessage instance. The int constructor ignores its
 * argument.
 */
package app.core;

public final class FallbackRequestC extends BaseDispatcher {
    public FallbackRequestC() {
        super(ClientMessage.getDefaultInstance());
    }

    public FallbackRequestC(int i) {
        super(ClientMessage.getDefaultInstance());
    }
}
