package app.core;

public final class DefaultSessionFactory extends LambdaBase implements NoArgFunction {
    public static final DefaultSessionFactory INSTANCE = new DefaultSessionFactory();

    public DefaultSessionFactory() {
        super(0);
    }

    @Override
    public final Object call() {
        // Each call returns a new SessionHolder.
        return new SessionHolder();
    }
}
