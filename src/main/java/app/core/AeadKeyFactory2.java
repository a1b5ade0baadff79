/*
 * Builds an Aead primitive from a CipherKey message. The constructor registers Aead as the
 * produced type, and getPrimitive passes the key's raw bytes and its IV size to a new AeadCipher.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class AeadKeyFactory2 extends PrimitiveFactory {
    public AeadKeyFactory2() {
        super(Aead.class);
    }

    @Override
    public final Object getPrimitive(MessageValue messageValue) throws GeneralSecurityException {
        // A message that is not a CipherKey fails here with a ClassCastException.
        CipherKey key = (CipherKey) messageValue;
        // Static read, the value itself is not used.
        Object compatibility = AeadCipher.COMPATIBILITY;
        byte[] keyBytes = key.getKeyValue().toByteArray();
        int ivSize = key.getParams().getIvSize();
        return new AeadCipher(ivSize, keyBytes);
    }
}
