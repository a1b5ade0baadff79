/*
 * A no-argument callback that empties the owner's store and returns Unit.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ClearCallback extends Lambda implements DismissCallback {
   public final Owner2 owner;

   public ClearCallback(Owner2 owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      this.owner.store.clear();
      return Unit.INSTANCE;
   }
}
