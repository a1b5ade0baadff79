/*
 * Lazily supplies the ViewModelStore for the control fragment's view model. Each call asks the
 * wrapped owner provider for its owner, casts it to ViewModelStoreOwner and returns that owner's
 * store.
 */
package eltatro.T2S.floatingcontrol;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FloatingControlSettingsControlFragment$ViewModelStoreProvider extends Lambda implements Function0 {

    public final Function0 ownerProvider;

    public FloatingControlSettingsControlFragment$ViewModelStoreProvider(FloatingControlSettingsControlFragment$OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        // The cast holds because the owner provider returns a Fragment, which is a
        // ViewModelStoreOwner.
        return ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
    }
}
