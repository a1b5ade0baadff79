/*
 * A graphics-layer block that sets nothing: the shared INSTANCE is a one-argument function whose
 * invoke casts its argument to GraphicsLayerScope and returns the unit value, leaving every layer
 * property as it was.
 */
package app.core;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless function that ignores its argument and always returns the unit value.
 */
public final class DefaultLayerBlock extends Lambda implements Function1 {
    public static final DefaultLayerBlock INSTANCE = new DefaultLayerBlock();

    public DefaultLayerBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast fails fast if the argument is not a GraphicsLayerScope.
        GraphicsLayerScope scope = (GraphicsLayerScope) obj;
        return UnitValue.INSTANCE;
    }
}
