package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each call makes a new state holder from the same string.
 */
public final class StringSupplier extends Lambda implements Function0 {
    public final String value;

    public StringSupplier(String str) {
        super(0);
        this.value = str;
    }

    @Override // app.core.Function0
    public final Object get() {
        return StateUtils.createDefaultStateHolder(this.value);
    }
}
