package app.core;

public final class ValueSupplier implements ValueProvider {
    public final ValueSource value;

    public ValueSupplier(ValueSource value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
