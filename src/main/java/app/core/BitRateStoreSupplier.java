/*
 * A zero-argument Kotlin function object that returns the ViewModelStore of whatever owner
 * ownerSupplier yields, for code that wants the store handed over as a function.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store of the owner, which is read again on each call.
 */
public final class BitRateStoreSupplier extends Lambda implements Function0 {
  public final Function0 ownerSupplier;

  public BitRateStoreSupplier(OwnerSupplier ownerSupplier) {
    // Arity 0 matches Function0, whose invoke takes no arguments.
    super(0);
    this.ownerSupplier = ownerSupplier;
  }

  @Override
  public final Object invoke() {
    // The cast requires the supplied owner to implement ViewModelStoreOwner.
    return ((ViewModelStoreOwner) ownerSupplier.invoke())
        .getViewModelStore();
  }
}
