package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the owner's view-model store lazily, on each invoke.
 */
public final class ModelStoreSupplier extends Lambda implements Function0 {
   public final Function0 ownerSupplier;

   @Override
   public final Object invoke() {
      return ((ViewModelOwner)this.ownerSupplier.invoke()).getViewModelStore();
   }

   public ModelStoreSupplier(ModelOwnerSupplier ownerSupplier) {
      this.ownerSupplier = ownerSupplier;
      super(0);
   }
}
