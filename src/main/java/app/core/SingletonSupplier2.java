/*
 * Zero-argument Kotlin function singleton whose invoke returns the shared UnitValue.INSTANCE
 * without side effects.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SingletonSupplier2 extends Lambda implements Function0 {

    public static final SingletonSupplier2 INSTANCE = new SingletonSupplier2();

    public SingletonSupplier2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
