/*
 * Provider that wraps a keyset builder source in a WrappedPrimitive. It reports TargetPrimitive as
 * both the input class and the produced primitive class.
 */
package app.core;

import java.util.logging.Logger;

public final class KeysetPrimitiveFactory implements PrimitiveProvider {

    public static final Logger LOGGER = Logger.getLogger(KeysetPrimitiveFactory.class.getName());
    public static final byte[] ZERO_BYTE = {0};

    @Override
    public final Class getPrimitiveClass() {
        return TargetPrimitive.class;
    }

    @Override
    public final Object create(KeysetBuilderSource source) {
        return new WrappedPrimitive(source);
    }

    @Override
    public final Class getInputPrimitiveClass() {
        return TargetPrimitive.class;
    }
}
