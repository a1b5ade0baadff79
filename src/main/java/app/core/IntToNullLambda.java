package app.core;

public final class IntToNullLambda extends LambdaBase implements Function1 {
    public static final IntToNullLambda INSTANCE = new IntToNullLambda();

    public IntToNullLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return null;
    }
}
