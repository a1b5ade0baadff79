package app.core;

/**
 * The constructor is protected and the class is final, so only code in app.core can create
 * instances.
 */
public final class EmptyIntegerMapping extends LambdaBase<Object> implements Function1<Integer, Object> {
    protected EmptyIntegerMapping() {
        super(0);
    }
}
