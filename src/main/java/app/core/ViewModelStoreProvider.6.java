package app.core;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Lambda0 {
    public final Lambda0 ownerProducer;

    public ViewModelStoreProvider(OwnerProvider ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    /**
     * The owner is resolved on each call, and its store is read at that moment.
     */
    @Override
    public final Object invoke() {
        return ((ViewModelOwner) this.ownerProducer.invoke()).getViewModelStore();
    }
}
