package app.core;

import kotlin.jvm.internal.Lambda;
import app.core.o52;

public final class ViewModelStoreProvider extends Lambda implements o52 {

    public final o52 ownerProvider;

    public ViewModelStoreProvider(OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object d() {
        // The owner is resolved on every call and must implement ViewModelOwner.
        ViewModelOwner owner = (ViewModelOwner) this.ownerProvider.d();
        Object store = owner.getViewModelStore();
        return store;
    }
}
