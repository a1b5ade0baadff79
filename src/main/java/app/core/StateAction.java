/*
 * Arity-one function that, given a placement scope, places the captured Placeable through
 * Placeable.a.f at offsets 0 and 0.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StateAction extends Lambda implements Function1 {
   public final Placeable $placeable;

   public StateAction(Placeable placeable) {
      super(1);
      this.$placeable = placeable;
   }

   @Override
   public final Object invoke(Object scope) {
      // The scope argument must be a Placeable.a, or the cast fails.
      Placeable.a.f((Placeable.a) scope, this.$placeable, 0, 0);
      return Unit.INSTANCE;
   }
}
