/*
 * Supplier that returns the fragment as the owner of its view model store.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModelOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
   public final Fragment owner;

   @Override
   public final ViewModelStoreOwner invoke() {
      // Returns the same fragment on every call, so the store is the fragment's own and not its
      // activity's.
      return this.owner;
   }

   public ModelOwnerSupplier(Fragment owner) {
      super(0);
      this.owner = owner;
   }
}
