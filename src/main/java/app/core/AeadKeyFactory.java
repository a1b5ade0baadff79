/*
 * Builds an AEAD key object from a key-format message by copying its raw key bytes and taking the
 * size from the format parameters' version field.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class AeadKeyFactory extends KeyTypeManager {
    public AeadKeyFactory() {
        super(ByteCipher.class);
    }

    @Override
    public final Object createKey(Key keyProto) throws GeneralSecurityException {
        // The argument must be a KeyFormat; any other Key subtype fails here with a
        // ClassCastException.
        KeyFormat keyFormat = (KeyFormat) keyProto;
        Object config = AeadKey.DEFAULT;
        byte[] keyData = keyFormat.getKeyData().toByteArray();
        // The size passed to AeadKey is read from the params' version value, not from the length
        // of keyData.
        int keySize = keyFormat.getParams().getVersion();
        return new AeadKey(keySize, keyData);
    }
}
