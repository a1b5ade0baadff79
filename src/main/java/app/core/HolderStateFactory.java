/*
 * Stateless zero-argument function, shared as a single instance, that creates a new holder state
 * with argument 0 on every invoke.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HolderStateFactory extends Lambda implements Function0 {
    public static final HolderStateFactory INSTANCE = new HolderStateFactory();

    public HolderStateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new HolderState(0);
    }
}
