/*
 * Wraps an ActionCallback as a GenericProvider, so each accepted value is handed on to the
 * callback.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ForwardingObserver implements GenericProvider {
    public final Function1 delegate;

    public ForwardingObserver(ActionCallback callback) {
        this.delegate = callback;
    }

    @Override
    public final void accept(Object t) {
        // The callback's result is discarded.
        this.delegate.invoke(t);
    }
}
