/*
 * A five-argument function object that unpacks its untyped arguments and hands them to the default
 * arrangement. That call fills the positions array from the total size and the item sizes. It
 * returns the shared unit value, so callers use it only for that side effect.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import java.io.Serializable;

public final class ArrangementFunction extends Lambda<UnitValue> implements FiveArgFunction<Integer, int[], MeasureContext, ColorSource, int[], UnitValue> {
   public static final ArrangementFunction INSTANCE = new ArrangementFunction();

   public ArrangementFunction() {
      // Declares an arity of five, matching invoke's parameters.
      super(5);
   }

   @Override
   public final Object invoke(Object totalSizeArg, Object sizesArg, Object contextArg, Object sourceArg, Serializable positionsArg) {
      int totalSize = ((Number) totalSizeArg).intValue();
      int[] sizes = (int[]) sizesArg;
      MeasureContext context = (MeasureContext) contextArg;
      ColorSource source = (ColorSource) sourceArg;
      int[] positions = (int[]) positionsArg;
      // The source and context go to arrange() in the reverse of the order they are received.
      Arrangements.DEFAULT.arrange(totalSize, source, context, sizes, positions);
      return UnitValue.INSTANCE;
   }
}
