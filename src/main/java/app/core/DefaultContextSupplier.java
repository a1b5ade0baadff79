/*
 * A shared zero-argument callback that always returns DefaultContentColors.INSTANCE; Insets uses
 * it as its state factory's default.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class DefaultContextSupplier extends Lambda implements Callback0 {
    public static final DefaultContextSupplier INSTANCE = new DefaultContextSupplier();

    public DefaultContextSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return DefaultContentColors.INSTANCE;
    }
}
