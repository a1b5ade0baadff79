/*
 * Deferred supplier of a ViewModelStore: each invoke calls the wrapped owner producer and returns
 * that owner's store, so the lookup happens only when it is asked for.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreFactory extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public StoreFactory(OwnerFactory ownerFactory) {
        super(0);
        this.$ownerProducer = ownerFactory;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner ownerProducer = (ViewModelStoreOwner) this.$ownerProducer.invoke();
        return ownerProducer.getViewModelStore();
    }
}
