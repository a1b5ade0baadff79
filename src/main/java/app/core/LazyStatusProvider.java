/*
 * Singleton supplier holding an EnabledCheckImpl in a constant supplier wrapped by
 * AppUtils.wrapSerializable; get returns the wrapped supplier's value as an EnabledCheck.
 */
package app.core;

public final class LazyStatusProvider implements Supplier {
    public static final LazyStatusProvider INSTANCE = new LazyStatusProvider();
    public final Supplier service;

    public LazyStatusProvider() {
        EnabledCheckImpl obj = new EnabledCheckImpl();
        ConstantSupplier3 constant = new ConstantSupplier3(obj);
        service = AppUtils.wrapSerializable(constant);
    }

    @Override
    public final Object get() {
        return (EnabledCheck) service.get();
    }
}
