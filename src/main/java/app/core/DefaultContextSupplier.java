package app.core;

/**
 * Supplies the default for defaultSpacing and always returns the same DefaultContentColors
 * instance.
 */
public final class DefaultContextSupplier extends LambdaBase implements Callback0 {
    public static final DefaultContextSupplier INSTANCE = new DefaultContextSupplier();

    public DefaultContextSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return DefaultContentColors.INSTANCE;
    }
}
