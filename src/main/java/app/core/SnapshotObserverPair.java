/*
 * Runs two single-argument observers on the same argument, first then second, and returns the
 * shared unit value. If the first throws, the second is not called.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SnapshotObserverPair extends Lambda implements Function1 {

   public final Function1<Object, UnitValue> first;
   public final Function1<Object, UnitValue> second;

   public SnapshotObserverPair(Function1<Object, UnitValue> first, Function1<Object, UnitValue> second) {
      super(1);
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object param) {
      this.first.invoke(param);
      this.second.invoke(param);
      return UnitValue.INSTANCE;
   }
}
