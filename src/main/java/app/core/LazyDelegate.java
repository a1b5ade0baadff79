/*
 * Supplies a ServiceValue from one shared instance: the constructor wraps a constant supplier over
 * a new ValueFactory with AppUtils.wrapSerializable, and get casts each value it returns.
 */
package app.core;

public final class LazyDelegate implements Supplier {

    public static final LazyDelegate INSTANCE = new LazyDelegate();

    public final Supplier delegate;

    public LazyDelegate() {
        ValueFactory factory = new ValueFactory();
        ConstantSupplier3 constant = new ConstantSupplier3(factory);
        this.delegate = AppUtils.wrapSerializable(constant);
    }

    @Override
    public final Object get() {
        return (ServiceValue) this.delegate.get();
    }
}
