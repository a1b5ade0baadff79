package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store of the owner, which is read again on each call.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
  public final Function0 ownerSupplier;

  public ViewModelStoreSupplier(OwnerSupplier ownerSupplier) {
    super(0);
    this.ownerSupplier = ownerSupplier;
  }

  @Override
  public final Object invoke() {
    // The cast requires the supplied owner to implement ViewModelOwner.
    return ((ViewModelOwner) ownerSupplier.invoke())
        .getStore();
  }
}
