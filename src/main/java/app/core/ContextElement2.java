package app.core;

import kotlin.jvm.functions.Function2;

public abstract class ContextElement2 implements CoroutineContext2.Element {
    public final CoroutineContext2.Key<?> key;

    public ContextElement2(CoroutineContext2.Key<?> key2) {
        this.key = key2;
    }

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super CoroutineContext2.Element, ? extends R> function2) {
        return function2.invoke(r, this);
    }

    @Override
    public final CoroutineContext2 plus(CoroutineContext2 context2) {
        return CoroutineContext2.DefaultImpls.plus(this, context2);
    }

    @Override
    public <E extends CoroutineContext2.Element> E get(CoroutineContext2.Key<E> key2) {
        return (E) CoroutineContext2.Element.DefaultImpls.get(this, key2);
    }

    @Override
    public final CoroutineContext2.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext2 minusKey(CoroutineContext2.Key<?> key2) {
        return CoroutineContext2.Element.DefaultImpls.minusKey(this, key2);
    }
}
