/*
 * Encrypts with the keyset's primary key entry, then prepends that entry's bytes to the ciphertext
 * so the output carries the primary key's prefix.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class KeysetAead implements EncryptingPrimitive {
   public final KeysetBuilderSource keysetHandle;

   public KeysetAead(KeysetBuilderSource keysetHandle) {
      this.keysetHandle = keysetHandle;
   }

   @Override
   public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
      // The primary entry is read from the keyFactory field, and its key object must be an
      // EncryptingPrimitive.
      KeyEntry primary = this.keysetHandle.keyFactory;
      // A keyset without a primary entry cannot encrypt, so it fails with a
      // GeneralSecurityException.
      if (primary == null) {
         GeneralSecurityException error = new GeneralSecurityException("keyset without primary key");
         throw error;
      } else {
         // The primary key's prefix is put in front of the ciphertext.
         return LifecycleUtils.concatBytes(primary.getBytes(), ((EncryptingPrimitive) this.keysetHandle.keyFactory.key).encrypt(plaintext, associatedData));
      }
   }
}
