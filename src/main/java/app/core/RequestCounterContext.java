/*
 * Coroutine context element that carries a listener type, statistics and a request counter, which
 * coroutines sharing the context can use. It is found under the single static KEY. Lookup, removal
 * and merging follow the standard element defaults.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCounterContext implements CoroutineContext.Element {
    public final ListenerType listenerType;
    public final Statistics statistics;
    /**
     * The counter starts at zero; AtomicInteger keeps increments correct when they come from
     * coroutines on different threads.
     */
    public final AtomicInteger requestCount = new AtomicInteger(0);

    public static final class Key implements CoroutineContext.Key<RequestCounterContext> {
    }

    public RequestCounterContext(ListenerInfo listenerInfo, Statistics statistics) {
        // The ListenerInfo argument is stored as the listener type.
        this.listenerType = listenerInfo;
        this.statistics = statistics;
    }

    public static final Key KEY = new Key();

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        // As a single element, fold applies the function once, to the initial value and this.
        return function2.invoke(r, this);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key<RequestCounterContext> getKey() {
        return KEY;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.DefaultImpls.plus(this, coroutineContext);
    }
}
