/*
 * Modifier element that holds a callback taking node coordinates and invokes it whenever
 * coordinates arrive through run. Folding passes this single element to the operation, and
 * chaining goes through ModifierHelpers.then. Two wrappers are equal when their functions are.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FunctionWrapper extends InspectableModifier implements CoordinatesCallback {
    public final Function1<Segment, UnitValue> function;

    public FunctionWrapper(Function1<Segment, UnitValue> function) {
        super(ModifierCallback.EMPTY);
        this.function = function;
    }

    @Override
    public final Object accept(Object initial, Function2 operation) {
        // Folding hands this element and the accumulated value to the operation and returns
        // whatever the operation returns.
        return operation.invoke(initial, this);
    }

    @Override public final boolean matches(Function1 predicate) {
        return ModifierEquality.all(this, predicate);
    }

    @Override public final void run(NodeCoordinates coordinates) {
        function.invoke(coordinates);
    }

    @Override
    public final Context2 combineWith(Context2 context2) {
        return ModifierHelpers.then(this, context2);
    }

    @Override public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof FunctionWrapper))
            return false;
        return ErrorUtils.equalsNullSafe(function, ((FunctionWrapper) other).function);
    }

    @Override public final int hashCode() {
        // The hash uses only the function, matching equals, which compares nothing else.
        return function.hashCode();
    }
}
