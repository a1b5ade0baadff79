/*
 * Adapts a one-argument function to ValueObserver2 by passing each accepted value unchanged to
 * callback.invoke.
 */
package app.core;

/**
 * Wrapper of callback.
 */
public final class FunctionConsumer implements ValueObserver2 {
    public final SingleArgFunction callback;

    public FunctionConsumer(ObserverCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        int marker = ObserverHostFragment.CLINIT_MARKER;
        callback.invoke(value);
    }
}
