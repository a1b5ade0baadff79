package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Stateless function that ignores its argument and always returns the unit value.
 */
public final class DefaultLayerBlock extends FunctionBase implements Function1 {
    public static final DefaultLayerBlock INSTANCE = new DefaultLayerBlock();

    public DefaultLayerBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast fails fast if the argument is not a Scope.
        Scope scope = (Scope) obj;
        return UnitValue.INSTANCE;
    }
}
