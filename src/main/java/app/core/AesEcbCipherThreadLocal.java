/*
 * Keeps one AES cipher in ECB mode without padding per thread, created on first use from
 * CryptoEngineFactory.CIPHER, so threads never share a Cipher instance.
 */
package app.core;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class AesEcbCipherThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        try {
            return (Cipher) CryptoEngineFactory.CIPHER.getInstance("AES/ECB/NOPADDING");
        } catch (GeneralSecurityException e) {
            // The checked GeneralSecurityException is wrapped so the override needs no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }
}
