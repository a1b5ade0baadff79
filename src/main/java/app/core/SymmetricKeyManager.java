/*
 * Registers for the Aead type and builds each primitive from the config bytes of the given
 * settings message.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Creates {@link Aead} primitives from stored key material.
 */
public final class SymmetricKeyManager extends PrimitiveFactory {
    public SymmetricKeyManager() {
        super(Aead.class);
    }

    @Override
    public final Object createPrimitive(MessageValue message) throws GeneralSecurityException {
        // The message must be an AppSettings, or the cast throws.
        AppSettings settings = (AppSettings) message;
        return CipherFactory.forKey(settings.getConfig().getBytes()).create();
    }
}
