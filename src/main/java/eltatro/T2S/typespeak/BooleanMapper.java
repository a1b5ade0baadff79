package eltatro.T2S.typespeak;

import app.core.ConsumableValue;

import kotlin.jvm.functions.Function1;

/**
 * Wraps each Boolean from the source in a one-time event; a non-Boolean input fails the cast.
 */
public final class BooleanMapper<I, O> implements Function1 {
    @Override
    public final Object invoke(final Object input) {
        final Boolean value = (Boolean) input;
        return new ConsumableValue<>(value);
    }
}
