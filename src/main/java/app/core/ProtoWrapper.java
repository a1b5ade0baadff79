/*
 * Dispatcher built around a new WrapperMessage instance; both constructors build the same start
 * state.
 */
package app.core;

public final class ProtoWrapper extends BaseDispatcher {
    public ProtoWrapper() {
        super(WrapperMessage.newInstance());
    }

    public ProtoWrapper(int ignored) {
        super(WrapperMessage.newInstance());
    }
}
