package app.core;

public final class EmptyValueHandler extends LambdaBase implements Function1 {
    public static final EmptyValueHandler INSTANCE = new EmptyValueHandler();

    public EmptyValueHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Timeline2 timeline = (Timeline2) obj;
        return UnitValue.INSTANCE;
    }
}
