/*
 * Kotlin one-argument function that passes each value to a ValueSink and returns the shared
 * UnitValue, so a sink can be used where a Function1 is expected.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultConsumer extends Lambda implements Function1 {

    public final ValueSink sink;

    public ResultConsumer(ValueSink sink) {
        super(1);
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object obj) {
        this.sink.accept(obj);
        return UnitValue.INSTANCE;
    }
}
