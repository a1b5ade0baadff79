/*
 * Observes a source once: on the first change it reports a null result to the pending callback and
 * then disposes itself, without reading the delivered value.
 */
package app.core;

public final class ResultHandler extends SourceObserver {
    public final ResultCallback callback;

    public ResultHandler(ObservableSource source, ObservableSource source2, PendingResultCallback resultCallback) {
        super(source2);
        this.callback = resultCallback;
    }

    @Override
    public final void onChanged(Object obj) {
        ConsumableValue value = (ConsumableValue) obj;
        this.callback.onResult(null);
        dispose();
    }
}
