/*
 * Key manager for Aead that builds an AeadKey straight from the key bytes in a ConfigMessage4's
 * settings.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Manages keys for Aead primitives.
 */
public final class ChaCha20Poly1305PrimitiveFactory extends KeyManagerBase {
  public ChaCha20Poly1305PrimitiveFactory() {
    // Registers Aead as the primitive class this manager produces.
    super(Aead.class);
  }

  @Override
  public Object create(MessageValue keyFormat) throws GeneralSecurityException {
    // Callers must pass a ConfigMessage4, or the cast throws.
    ConfigMessage4 castedKeyFormat = (ConfigMessage4)keyFormat;
    return new AeadKey(castedKeyFormat.getSettings().getKeyBytes());
  }
}
