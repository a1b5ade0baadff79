/*
 * A modifier element that copies a composition-local value into a Boolean holder: each time locals
 * update it reads ColorSet.local from the scope and stores it in state, while folding, predicate
 * checks and chaining are passed to shared helpers.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanStateElement implements StateModifier {
    public final ValueHolder<Boolean> state;

    public BooleanStateElement(ValueHolder<Boolean> state) {
        this.state = state;
    }

    @Override
    public final Object foldIn(Object r, Function2 operation) {
        // Hands the running accumulator and this element to the operation and returns whatever it
        // produces.
        return operation.invoke(r, this);
    }

    @Override
    public final boolean all(Function1 predicate) {
        return ModifierEquality.all(this, predicate);
    }

    @Override
    public final void onLocalsUpdated(StateScope scope) {
        // The raw cast lets the Object read from the scope be stored without a Boolean check.
        Object value = scope.read(ColorSet.local);
        ((ValueHolder) state).setValue(value);
    }

    @Override
    public final Context2 then(Context2 modifier) {
        return ModifierHelpers.then(this, modifier);
    }
}
