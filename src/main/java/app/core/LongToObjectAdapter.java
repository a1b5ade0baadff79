package app.core;

public final class LongToObjectAdapter extends LambdaBase implements UnaryFunction {

    public final UnaryFunction<Long, Object> adaptee;

    public LongToObjectAdapter(UnaryFunction<? super Long, Object> adaptee) {
        super(1);
        this.adaptee = (UnaryFunction<Long, Object>) adaptee;
    }

    @Override
    public final Object invoke(Object value) {
        // Accepts any Number and narrows it to long, so 2.9 arrives as 2.
        long longValue = ((Number) value).longValue();
        UnaryFunction<Long, Object> adaptee = this.adaptee;
        // Dividing by 1 keeps the value unchanged, e.g. 42 stays 42.
        long scaled = longValue / 1L;
        return adaptee.invoke(scaled);
    }
}
