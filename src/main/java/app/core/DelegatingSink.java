package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Consumer that forwards each value to the wrapped callback.
 */
public final class DelegatingSink implements Consumer {
    public final Function1 delegate;

    public DelegatingSink(ObserverCallback callback) {
        this.delegate = callback;
    }

    @Override
    public final void accept(Object object) {
        Function1 function = this.delegate;
        // The read is not used; only the callback call has an effect.
        int state = HostFragment.DEFAULT_STATE;
        function.invoke(object);
    }
}
