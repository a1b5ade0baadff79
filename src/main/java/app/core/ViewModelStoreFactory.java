/*
 * Lazily resolves a ViewModelStore by invoking the owner factory and reading its store; the owner
 * it produces must be a ViewModelStoreOwner or the cast fails.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreFactory extends Lambda implements Function0 {

    public final Function0 ownerFactory;

    public ViewModelStoreFactory(OwnerFactory ownerFactory) {
        super(0);
        this.ownerFactory = ownerFactory;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) ownerFactory.invoke()).getViewModelStore();
    }
}
