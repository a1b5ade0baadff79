/*
 * Primitive factory for AeadPrimitive that builds a KeyCipher from a KeyMessage's raw key bytes.
 */
package app.core;

import java.security.InvalidAlgorithmParameterException;

public final class KeyManagerAdapter2 extends PrimitiveFactoryBase {
    public KeyManagerAdapter2() {
        super(AeadPrimitive.class);
    }

    @Override
    public final Object createPrimitive(MessageValue messageValue) throws InvalidAlgorithmParameterException {
        // The cast is unchecked, so any other MessageValue type throws ClassCastException.
        return new KeyCipher(((KeyMessage) messageValue).keyValue().toBytes());
    }
}
