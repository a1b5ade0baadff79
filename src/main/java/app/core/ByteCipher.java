/*
 * Two-way byte transform: encrypts and decrypts byte arrays, each able to throw
 * GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface ByteCipher {
    byte[] encrypt(final byte[] p0) throws GeneralSecurityException;

    byte[] decrypt(final byte[] p0) throws GeneralSecurityException;
}
