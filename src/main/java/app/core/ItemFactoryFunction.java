/*
 * A one-argument function that ignores its key and, on every call, returns a new FactoryItem built
 * from the stored scope and factory.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemFactoryFunction extends Lambda implements Function1 {
    public final LifecycleOwnerProvider $scope;
    public final BrowserEnableDialogFragment factory;

    public ItemFactoryFunction(LifecycleOwnerProvider scope, BrowserEnableDialogFragment factory) {
        super(1);
        this.$scope = scope;
        this.factory = factory;
    }

    @Override
    public final Object invoke(Object object) {
        // The cast throws ClassCastException for a non-String argument even though key is unused.
        String key = (String) object;
        return new FactoryItem(this.$scope, this.factory);
    }
}
