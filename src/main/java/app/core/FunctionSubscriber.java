/*
 * Subscriber that applies a ValueFunction to each input in apply and stores each value received by
 * onNext as its result via setResult.
 */
package app.core;

public final class FunctionSubscriber extends AbstractTransformSubscriber {

    public FunctionSubscriber(AdRequest request, ValueFunction function) {
        super(request, function);
    }

    @Override
    public final Object apply(Object function, Object input) {
        return ((ValueFunction) function).apply(input);
    }

    @Override
    public final void onNext(Object p) {
        setResult(p);
    }
}
