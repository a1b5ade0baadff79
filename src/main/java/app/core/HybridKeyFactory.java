/*
 * Builds an encrypt-then-MAC primitive from a keyset envelope. The envelope's key info gives the
 * cipher, and its params give the authenticator and the tag size.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class HybridKeyFactory extends PrimitiveFactory {
    public HybridKeyFactory() {
        super(AuthenticatedCipher.class);
    }

    @Override
    public final Object create(KeyProto key) throws GeneralSecurityException {
        KeysetEnvelope keysetEnvelope = (KeysetEnvelope) key;
        // The cast fails with ClassCastException if the key is not a KeysetEnvelope; each
        // primitive comes from its own key manager.
        return new EncryptThenMac((ByteCipher) new CipherKeyManager().getPrimitive(keysetEnvelope.getKeyInfo(), ByteCipher.class), (MessageAuthenticator) new AuthKeyManager().getPrimitive(keysetEnvelope.getParams(), MessageAuthenticator.class), keysetEnvelope.getParams().getSettings().getTagSize());
    }
}
