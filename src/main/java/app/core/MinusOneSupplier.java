/*
 * Dagger factory singleton whose get always returns the boxed Integer -1.
 */
package app.core;

import dagger.internal.Factory;

public final class MinusOneSupplier implements Factory {
   public static final MinusOneSupplier INSTANCE = new MinusOneSupplier();

   @Override
   public final Object get() {
      return -1;
   }
}
