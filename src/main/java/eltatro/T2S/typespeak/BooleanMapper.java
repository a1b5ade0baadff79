package eltatro.T2S.typespeak;

import app.core.StateValue;
import app.core.Transformer3;

/**
 * Wraps each Boolean from the source in a StateValue; a non-Boolean input fails the cast.
 */
public final class BooleanMapper<I, O> implements Transformer3 {
    @Override
    public final Object apply(final Object input) {
        final Boolean value = (Boolean) input;
        return new StateValue<>(value);
    }
}
