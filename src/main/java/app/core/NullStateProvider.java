/*
 * Singleton no-argument function whose invoke always returns null; LayoutStateSync uses it as the
 * default-value factory for its local key.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullStateProvider extends Lambda implements Function0 {
    public static final NullStateProvider INSTANCE = new NullStateProvider();

    public NullStateProvider() {
        super(0);
    }

    /**
     *
     * @return null
     */
    @Override
    public final Object invoke() {
        return null;
    }
}
