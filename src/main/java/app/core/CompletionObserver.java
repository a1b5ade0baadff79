/*
 * Listens to an observable state and runs a completion handler once a successful Resource arrives.
 */
package app.core;

public final class CompletionObserver extends CallbackBase {
    public final CompletionHandler onCompleteHandler;

    public CompletionObserver(ObservableState source, ObservableState observable, CompletionHandler onCompleteHandler) {
        super(observable);
        this.onCompleteHandler = onCompleteHandler;
    }

    @Override
    public void onValue(Object resource) {
        Resource result = (Resource) resource;
        // Failed results are dropped without calling the handler. On success the value is read
        // before release() and is not passed to the handler.
        if (!result.isFailure()) {
            Object value = result.getValue();
            result.release();
            UnitValue unit = (UnitValue) value;
            this.onCompleteHandler.onComplete();
        }
    }
}
