/*
 * Manages ChaCha20-Poly1305 keys. The base class receives the key message class and the primitive
 * factory. keyFactory supplies new-key creation, createKey parses serialized bytes into that
 * message, and validateKey checks a parsed key before it is used.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305KeyManager extends KeyManagerBase {
    public ChaCha20Poly1305KeyManager() {
        super(ConfigMessage4.class, new ChaCha20Poly1305PrimitiveFactory());
    }

    @Override
    public final KeyManager keyFactory() {
        return new ChaCha20Poly1305KeyFactory();
    }

    @Override
    public final MessageValue createKey(ByteStringLike byteStringLike) {
        return ConfigMessage4.parseFrom(byteStringLike, ExtensionRegistry.getInstance());
    }

    @Override
    public final int getVersion() {
        return 3;
    }

    @Override
    public final String typeUrl() {
        return "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
    }

    @Override
    public final void validateKey(MessageValue messageValue) throws GeneralSecurityException {
        ConfigMessage4 key = (ConfigMessage4) messageValue;
        Validators.checkVersion(key.getCount());
        // ChaCha20 takes a 256-bit key, so once the version check passes, any key whose settings
        // bytes are not exactly 32 long is rejected.
        if (key.getSettings().size() != 32) {
            throw new GeneralSecurityException("invalid ChaCha20Poly1305Key: incorrect key length");
        }
    }
}
