/*
 * Adapts the result callback to an ObserverBinder, forwarding each scope and payload together with
 * the key fixed at construction.
 */
package app.core;

public final class BoundResultHandler implements ResultHandler {
    public final ObserverBinder handler;
    public final Object key;

    public BoundResultHandler(ObserverBinder testCase, Integer num) {
        this.handler = testCase;
        this.key = num;
    }

    @Override
    public final void handle(ResultScope scope, ResultPayload payload) {
        this.handler.updateObserver(this.key, scope, payload);
    }
}
