/*
 * Observer that hands each result unchanged to the stored handler; the value read from
 * ResultHost.requestSerial goes unused.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ResultForwarder2 implements ValueObserver2 {
    public final Function1 callback;

    @Override // app.core.ValueObserver2
    public final void onResult(Object value) {
        Function1 function = this.callback;
        int i = ResultHost.requestSerial;
        function.invoke(value);
    }

    public ResultForwarder2(PendingResultHandler handler) {
        this.callback = handler;
    }
}
