/*
 * Function supplying a ViewModelStore on demand. Each invoke calls the wrapped owner provider and
 * returns that owner's store, so the store is resolved lazily, at the moment a view model is first
 * needed.
 */
package app.core;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda implements Function0
{
  public final Function0 ownerProvider;

  public OwnerStoreProvider(OwnerProvider ownerProvider) {
    super(0);
    this.ownerProvider = ownerProvider;
  }

  @Override
  public final Object invoke() {
    Function0 provider = ownerProvider;
    ViewModelStoreOwner owner = (ViewModelStoreOwner) provider.invoke();
    ViewModelStore store = owner.getViewModelStore();
    return store;
  }
}
