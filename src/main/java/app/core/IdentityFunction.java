package app.core;

public final class IdentityFunction extends ev2<Object> implements q52<Object, Object> {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    public IdentityFunction() {
        super(1);
    }

    @Override
    public final Object M(Object value) {
        return value;
    }
}
