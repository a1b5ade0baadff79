/*
 * Singleton zero-argument function whose invoke always returns null; CoroutineContexts uses it as
 * the default supplier for KEY.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullSupplier extends Lambda implements Function0
{
    public static final NullSupplier INSTANCE;
    
    static {
        INSTANCE = new NullSupplier();
    }
    
    public NullSupplier() {
        super(0);
    }
    
    @Override
    public final Object invoke() {
        return null;
    }
}
