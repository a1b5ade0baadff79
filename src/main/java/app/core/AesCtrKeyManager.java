/*
 * Manages AES-CTR keys: it parses serialized key bytes into AesCtrKeyProto, reports a fixed type
 * URL and version 3, and validates keys before use. checkKey accepts a key only if KeyValidators
 * passes its version and AES key length and its IV size is in range; otherwise it throws
 * GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class AesCtrKeyManager extends KeyManagerBase {
    public AesCtrKeyManager() {
        super(AesCtrKeyProto.class, new AeadKeyFactory());
    }

    @Override
    public KeyFactoryBase getKeyFactory() {
        // Each call builds a new factory bound to this manager, separate from the AeadKeyFactory
        // given to the constructor.
        return new AesCtrKeyFactory(this);
    }

    @Override
    public MessageValue createKey(ByteStringLike byteString) {
        return AesCtrKeyProto.parseFrom(byteString, ExtensionRegistry.a());
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesCtrKey";
    }

    @Override
    public void checkKey(MessageValue messageLite) throws GeneralSecurityException {
        AesCtrKeyProto aesCtrKey = (AesCtrKeyProto) messageLite;
        KeyValidators.validateVersion(aesCtrKey.getVersion());
        KeyValidators.validateAesKeySize(aesCtrKey.getKeyValue().size());
        AesCtrParamsProto params = aesCtrKey.getParams();
        // Both bounds are inclusive: IV sizes 12 and 16 pass, while 11 or 17 throw.
        if (params.getIvSize() < 12 || params.getIvSize() > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
    }

    @Override
    public int getVersion() {
        return 3;
    }
}
