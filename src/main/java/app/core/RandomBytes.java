/*
 * Fills a new array of the requested length with bytes from the SecureRandom held in a shared
 * holder.
 */
package app.core;

import java.security.SecureRandom;

public final class RandomBytes {
   public static final SecureRandomHolder SECURE_RANDOM_HOLDER = new SecureRandomHolder();

   /**
    * A size of 0 returns an empty array, and a negative size throws NegativeArraySizeException.
    */
   public static byte[] randomBytes(int size) {
      byte[] buffer = new byte[size];
      ((SecureRandom) SECURE_RANDOM_HOLDER.get()).nextBytes(buffer);
      return buffer;
   }
}
