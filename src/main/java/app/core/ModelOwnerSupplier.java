package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment as the view-model owner.
 */
public final class ModelOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
   public final BaseFragment2 owner;

   @Override
   public final ViewModelStoreOwner invoke() {
      return this.owner;
   }

   public ModelOwnerSupplier(BaseFragment2 owner) {
      super(0);
      this.owner = owner;
   }
}
