/*
 * Returns the same ValueSource instance, fixed at construction, on every get.
 */
package app.core;

public final class ValueSourceSupplier implements ValueProvider {
    public final ValueSource value;

    public ValueSourceSupplier(ValueSource value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
