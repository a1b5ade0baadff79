/*
 * Shared Supplier whose delegate wraps a ConstantSupplier3 over a ConstantHolder through
 * wrapSerializable. get returns the delegate's value cast to Availability.
 */
package app.core;

public final class LazyInstances implements Supplier {
    public static final LazyInstances INSTANCE = new LazyInstances();
    public final Supplier delegate;

    public LazyInstances() {
        ConstantHolder holder = new ConstantHolder();
        ConstantSupplier3 supplier = new ConstantSupplier3(holder);
        this.delegate = AppUtils.wrapSerializable(supplier);
    }

    @Override // app.core.Supplier
    public final Object get() {
        return (Availability) this.delegate.get();
    }
}
