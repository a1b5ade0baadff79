/*
 * Forwards every value delivered to onChanged straight to the wrapped Function1, so a Kotlin
 * lambda can act as a lifecycle Observer.
 */
package app.core;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 callback to an Observer.
 */
public final class CallbackObserver implements Observer {
    public final Function1 callback;

    public CallbackObserver(Function1 observerLambda) {
        this.callback = observerLambda;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }
}
