/*
 * Supplier that finds a view model store by asking another supplier for its owner on each call.
 */
package app.core;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final Function0<? extends ViewModelStoreOwner> ownerSupplier;

   @Override
   public final ViewModelStore invoke() {
      // The owner is resolved only when called, so the store is looked up the first time the model
      // is needed, and that needs an attached fragment.
      return this.ownerSupplier.invoke().getViewModelStore();
   }

   public ModelStoreSupplier(Function0<? extends ViewModelStoreOwner> ownerSupplier) {
      super(0);
      this.ownerSupplier = ownerSupplier;
   }
}
