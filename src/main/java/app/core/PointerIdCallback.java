/*
 * Function adapter that unwraps a PackedOffset to its raw long, hands it to an OffsetConsumer and
 * returns the unit marker.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PointerIdCallback extends Lambda implements Function1 {

   public final OffsetConsumer callback;

   public PointerIdCallback(OffsetConsumer consumer) {
      super(1);
      callback = consumer;
   }

   /**
    * The argument must be a PackedOffset, or the cast throws.
    */
   @Override
   public final Object invoke(Object value) {
      long offset = ((PackedOffset) value).packedValue;
      callback.accept(offset);
      return UnitValue.INSTANCE;
   }
}
