package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public ViewModelStoreProvider(FragmentOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        // The owner must be a ViewModelOwner, or the cast throws ClassCastException. A new store
        // lookup happens on every call.
        return ((ViewModelOwner) ownerProvider.invoke()).getViewModelStore();
    }
}
