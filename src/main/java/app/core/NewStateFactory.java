package app.core;

public final class NewStateFactory extends LambdaBase implements Function0 {
    public static final NewStateFactory INSTANCE;

    static {
        NewStateFactory newStateFactory = new NewStateFactory();
        INSTANCE = newStateFactory;
    }

    public NewStateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new TextProcessEditScreen.LayoutStyle(true, true);
    }
}
