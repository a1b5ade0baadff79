/*
 * Adapts an ObservedComponentCallback to ValueObserver2. Each onEvent call hands its argument
 * straight to the callback's invoke and returns nothing.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ComponentEventForwarder implements ValueObserver2 {
    public final Function1 function;

    public ComponentEventForwarder(ObservedComponentCallback callback) {
        // Kept only as a Function1, so only its invoke is used.
        this.function = callback;
    }

    @Override
    public final void onEvent(Object obj) {
        Function1 target = this.function;
        ObservedComponent.Companion companion = ObservedComponent.Companion;
        // Each event is passed on unchanged.
        target.invoke(obj);
    }
}
