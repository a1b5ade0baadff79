/*
 * Kotlin one-argument function that forwards each value to a Collector through emit and, when a
 * list was supplied, also appends it to that ItemArray.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultCollector
        extends Lambda
        implements Function1 {
    public final Collector delegate;
    public final ItemArray<Object> collector;

    public ResultCollector(Collector collector, ItemArray<Object> list) {
        super(1);
        this.delegate = collector;
        this.collector = list;
    }

    @Override
    public final Object invoke(Object object) {
        return apply(object);
    }

    public final Object apply(Object object) {
        // Emitting first means a value whose emit throws never reaches the list.
        this.delegate.emit(object);
        ItemArray<Object> list = this.collector;
        if (list != null) {
            list.add(object);
        }
        return UnitValue.INSTANCE;
    }
}
