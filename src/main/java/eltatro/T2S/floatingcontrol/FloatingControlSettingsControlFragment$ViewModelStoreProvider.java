package eltatro.T2S.floatingcontrol;

import app.core.Function0;
import app.core.LambdaBase;
import app.core.ViewModelOwner;

/**
 * Resolves the ViewModelStore lazily through the owner provider, so the store is read only when
 * the view model is first needed.
 */
public final class FloatingControlSettingsControlFragment$ViewModelStoreProvider extends LambdaBase implements Function0 {

    public final Function0 ownerProvider;

    public FloatingControlSettingsControlFragment$ViewModelStoreProvider(FloatingControlSettingsControlFragment$OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelOwner) ownerProvider.invoke()).getViewModelStore();
    }
}
