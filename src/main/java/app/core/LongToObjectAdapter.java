/*
 * Adapts a Function1 that takes a Long so it can accept any boxed Number, converting the input to
 * long before forwarding it.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LongToObjectAdapter extends Lambda implements Function1 {

    public final Function1<Long, Object> adaptee;

    public LongToObjectAdapter(Function1<? super Long, Object> adaptee) {
        super(1);
        this.adaptee = (Function1<Long, Object>) adaptee;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Number input throws ClassCastException.
        long longValue = ((Number) value).longValue();
        Function1<Long, Object> adaptee = this.adaptee;
        // Dividing by 1 leaves the value unchanged; for example, 42 is passed on as 42.
        long scaled = longValue / 1L;
        return adaptee.invoke(scaled);
    }
}
