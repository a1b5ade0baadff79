/*
 * Adapts a send function to a value receiver: each accepted value is passed unchanged to
 * scope.call.
 */
package app.core;

public final class ChannelValueForwarder implements ValueReceiver {

    public final SingleArgFunction scope;

    public ChannelValueForwarder(SendFunction scope) {
        this.scope = scope;
    }

    @Override
    public final void accept(Object obj) {
        this.scope.call(obj);
    }
}
