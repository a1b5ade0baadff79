/*
 * An element of a combinable context chain. fold applies the operation once, with the element
 * itself. any and plus delegate to the shared modifier helpers. Each instance also carries an
 * inner key element that behaves the same way.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class ContextElement extends InspectorInfoHolder implements Context2.Element2 {
   /**
    * Each element creates its own key instance, and that key is an inner class bound to this
    * element.
    */
   public final ContextElement.ContextElementKey scopeElement = new ContextElement.ContextElementKey();

   public ContextElement() {
      // The base class is given ModifierCallback.INSTANCE.
      super(ModifierCallback.INSTANCE);
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public final boolean any(Function1 predicate) {
      return ModifierEquality.any(this, predicate);
   }

   @Override
   public final Context2 plus(Context2 other) {
      return ModifierHelpers.plus(this, other);
   }

   public final class ContextElementKey implements Context2.Element2 {
      @Override
      public final Object fold(Object initial, Function2 operation) {
         return operation.invoke(initial, this);
      }

      @Override
      public final boolean any(Function1 predicate) {
         return ModifierEquality.any(this, predicate);
      }

      @Override
      public final Context2 plus(Context2 other) {
         return ModifierHelpers.plus(this, other);
      }
   }
}
