/*
 * Holds a two-argument action and a one-argument follow-up function. apply passes the filter and
 * value to the action only. invokeNext runs the second function on its own, so callers decide
 * whether and when to chain them.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposedFunction implements FilterFunction<Object, Object> {

    public final Function2<ItemFilter, Object, Object> action;

    public final Function1<Object, Object> next;

    public ComposedFunction(Function2<? super ItemFilter, Object, Object> action, Function1<Object, Object> next) {
        this.action = (Function2<ItemFilter, Object, Object>) action;
        this.next = next;
    }

    @Override
    public final Object apply(ItemFilter recordInfo, Object byteBuffer) {
        return action.invoke(recordInfo, byteBuffer);
    }

    public final Object invokeNext(Object inputBuffer) {
        return next.invoke(inputBuffer);
    }
}
