/*
 * Base for coroutine context elements that carry a single key set at construction. fold applies
 * the operation once to this element, and plus, get and minusKey use the Kotlin default
 * implementations for a single element.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public abstract class ContextElement2 implements CoroutineContext.Element {
    public final CoroutineContext.Key<?> key;

    public ContextElement2(CoroutineContext.Key<?> key2) {
        this.key = key2;
    }

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        return function2.invoke(r, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context2) {
        return CoroutineContext.DefaultImpls.plus(this, context2);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key2) {
        // Returns this element when the key matches its own, otherwise null.
        return (E) CoroutineContext.Element.DefaultImpls.get(this, key2);
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key2) {
        // Removing this element's key leaves an empty context; any other key leaves this element
        // unchanged.
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key2);
    }
}
