/*
 * Gives each thread its own AES/CTR/NOPADDING Cipher, since Cipher objects are not thread-safe;
 * security errors become IllegalStateException.
 */
package app.core;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherThreadLocal extends ThreadLocal {

  @Override
  public final Object initialValue() {
    try {
      Object cipher = CipherProvider.instance.getCipher("AES/CTR/NOPADDING");

      return (Cipher) cipher;
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }
}
