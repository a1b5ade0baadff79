/*
 * Maps data bytes plus an aad array to new bytes; may throw GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface ByteTransform {
    byte[] transform(byte[] data, byte[] aad) throws GeneralSecurityException;
}
