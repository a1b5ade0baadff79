/*
 * StreamCipherFactory whose ciphers are ChaChaCipher instances built from the initial counter and
 * bytes; the key passes straight to the superclass constructor.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class KeyCreator extends StreamCipherFactory {
    public KeyCreator(byte[] key) throws GeneralSecurityException {
        super(key);
    }

    @Override
    public final StreamCipher createCipher(int initialCounter, byte[] bytes) throws InvalidKeyException {
        return new ChaChaCipher(initialCounter, bytes);
    }
}
