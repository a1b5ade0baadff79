/*
 * Typed ProviderHolder subclass that passes its supplier thunk to the parent.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class SuppliedValue<T> extends ProviderHolder<T> {
    public SuppliedValue(Function0<? extends T> thunk) {
        super(thunk);
    }
}
