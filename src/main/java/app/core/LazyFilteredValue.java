/*
 * Zero-argument function that reads the current transformer and input from their holders on each
 * invoke. It applies the transformer to the input, with the stored predicate wrapped as a
 * FilterPredicate. Nothing is cached, so each call sees the holders' latest values.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyFilteredValue extends Lambda<Object> implements Function0<Object> {

    public final FloatHolder<SaveableConverter<Object, Object>> transformer;
    public final FloatHolder<Object> input;
    public final ValuePredicate filter;

    public LazyFilteredValue(FloatHolder<? extends SaveableConverter<Object, Object>> transformer1, FloatHolder<Object> input1, ValuePredicate filter1) {
        // The arity passed to Lambda is 0, to match Function0.
        super(0);
        this.transformer = (FloatHolder<SaveableConverter<Object, Object>>) transformer1;
        this.input = input1;
        this.filter = filter1;
    }

    @Override
    public Object invoke() {
        return (transformer.getValue()).convert(new FilterPredicate(filter), input.getValue());
    }
}
