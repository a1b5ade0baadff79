package app.core;

public final class NullSupplier extends LambdaBase implements Function0 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    public NullSupplier() {
        super(0);
    }

    @Override
    public final Object get() {
        // Always returns null.
        return null;
    }
}
