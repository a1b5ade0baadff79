package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider  extends Lambda implements Function0 {
 public final Function0 ownerProvider;


    public ViewModelStoreProvider(ViewModelOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider =  ownerProvider;
    }

    public Object invoke() {
        // The supplied object must be a ViewModelOwner, or the cast throws.
        return ((ViewModelOwner) this.ownerProvider.invoke()).getViewModelStore();
    }
}
