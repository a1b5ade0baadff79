/*
 * Singleton supplier whose get() forwards to a delegate built once in the constructor: a constant
 * supplier over a fresh MeasurementFlags, wrapped by AppUtils.wrapSerializable.
 */
package app.core;

public final class MemoizedSupplier implements Supplier {
    public static final MemoizedSupplier instance = new MemoizedSupplier();
    public final Supplier delegate;

    public MemoizedSupplier() {
        MeasurementFlags measurementFlags = new MeasurementFlags();
        ConstantSupplier3 constantSupplier3 = new ConstantSupplier3(measurementFlags);
        this.delegate = AppUtils.wrapSerializable(constantSupplier3);
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
