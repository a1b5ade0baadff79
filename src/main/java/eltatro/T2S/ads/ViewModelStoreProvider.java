package eltatro.T2S.ads;

import app.core.LambdaBase;
import app.core.Function0;
import app.core.ViewModelOwner;

/**
 * Resolves the ViewModel store from the owner lazily, so it is read only when the VM is first
 * needed.
 */
public final class ViewModelStoreProvider extends LambdaBase implements Function0 {
    public final Function0 ownerProvider;

    public ViewModelStoreProvider(OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelOwner) ownerProvider.invoke()).getViewModelStore();
    }
}
