/*
 * Lazily resolves a ViewModelStore by invoking the owner getter and reading its store; the owner
 * it produces must be a ViewModelStoreOwner or the cast fails.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {

    public final Function0 ownerGetter;

    public ViewModelStoreGetter(OwnerGetter ownerGetter) {
        super(0);
        this.ownerGetter = ownerGetter;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) ownerGetter.invoke()).getViewModelStore();
    }
}
