/*
 * One-argument function that, when invoked with a Throwable, calls cancel(null) on the stored
 * listener and returns the unit value.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorCallbackAdapter extends Lambda implements Function1 {
    public final ListenerType callback;

    public ErrorCallbackAdapter(CancellableListener listener) {
        super(1);
        this.callback = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.callback.cancel(null);
        return UnitValue.INSTANCE;
    }
}
