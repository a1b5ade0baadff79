package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 callback to a ValueListener.
 */
public final class CallbackObserver implements ValueListener {
    public final Function1 callback;

    public CallbackObserver(ObserverLambda observerLambda) {
        this.callback = observerLambda;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }
}
