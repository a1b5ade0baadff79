/*
 * Zero-argument function that calls the wrapped owner function, casts the result to
 * ViewModelStoreOwner and returns that owner's ViewModelStore on each call. If the result is not a
 * ViewModelStoreOwner, the cast throws ClassCastException.
 */
package eltatro.T2S.tts.settings.playwithother;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreLambda extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 owner;
    public ViewModelStoreLambda(ViewModelOwnerLambda owner) {
        super(0);
        this.owner = owner;
    }
    
    @Override
    public ViewModelStore invoke() {
        return((ViewModelStoreOwner)owner.invoke()).getViewModelStore();
    }
}
