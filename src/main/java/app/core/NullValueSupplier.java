package app.core;

public final class NullValueSupplier extends LambdaBase implements NoArgFunction {
    public static final NullValueSupplier INSTANCE = new NullValueSupplier();

    public NullValueSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
