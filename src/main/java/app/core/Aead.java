/*
 * Interface for authenticated encryption of byte arrays tied to associated data; either call may
 * throw GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface Aead {

    // for encryption
    byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
            throws GeneralSecurityException;

    // for decryption
    byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
            throws GeneralSecurityException;
}
