/*
 * A no-argument function that always returns a boxed 1.0f, shared through a single instance. The
 * super(0) call passes arity 0.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FloatOneSupplier extends Lambda implements Function0 {
   public static final FloatOneSupplier INSTANCE = new FloatOneSupplier();

   public FloatOneSupplier() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return 1.0F;
   }
}
