package app.core;

/**
 * Stateless, so the shared INSTANCE serves every caller; invoke always returns null.
 */
public final class NullSupplier extends LambdaBase implements NoArgFunction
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
