package app.core;

/**
 * Forwards results to the handler unchanged.
 */
public final class ResultForwarder2 implements ValueObserver2 {
    public final UnaryFunction callback;

    @Override // app.core.ValueObserver2
    public final void onResult(Object value) {
        UnaryFunction function = this.callback;
        // The serial is read but not used.
        int i = ResultHost.requestSerial;
        function.apply(value);
    }

    public ResultForwarder2(PendingResultHandler handler) {
        this.callback = handler;
    }
}
