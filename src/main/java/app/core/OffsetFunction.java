package app.core;

public final class OffsetFunction extends LambdaBase implements UnaryFunction {
    public final long offset;

    public OffsetFunction(long offset) {
        super(1);
        this.offset = offset;
    }

    /**
     * Converts the stored packed offset with the scope's converter on every invocation.
     */
    @Override
    public final Object invoke(Object arg) {
        ValueScope env = (ValueScope) arg;
        return env.getConverter().convert(this.offset);
    }
}
