package eltatro.T2S.ads;

import app.core.LambdaBase;
import app.core.Function0;
import app.core.ViewModelOwner;

/**
 * Reads the ViewModel store from the owner on demand rather than at construction time.
 */
public final class GoProViewModelStoreProvider extends LambdaBase implements Function0 {
    public final Function0 ownerProvider;

    public GoProViewModelStoreProvider(GoProOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelOwner)this.ownerProvider.invoke()).getViewModelStore();
    }
}
