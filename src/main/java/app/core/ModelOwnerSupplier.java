package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment as the view-model owner.
 */
public final class ModelOwnerSupplier extends Lambda implements Function0 {
   public final BaseFragment owner;

   @Override
   public final Object invoke() {
      return this.owner;
   }

   public ModelOwnerSupplier(BaseFragment owner) {
      this.owner = owner;
      super(0);
   }
}
