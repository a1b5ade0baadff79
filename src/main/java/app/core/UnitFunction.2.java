package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Stateless function that ignores its argument and always returns the unit value.
 */
public final class UnitFunction extends FunctionBase implements Function1 {
    public static final UnitFunction INSTANCE = new UnitFunction();

    public UnitFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast fails fast if the argument is not a Scope.
        Scope scope = (Scope) obj;
        return UnitValue.INSTANCE;
    }
}
