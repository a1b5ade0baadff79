/*
 * Singleton supplier holding a ProtoFlagsImpl in a constant supplier wrapped by
 * AppUtils.wrapSerializable; get returns the wrapped supplier's value as ProtoFlags.
 */
package app.core;

public final class ProtoHolder implements Supplier {
    public static final ProtoHolder INSTANCE = new ProtoHolder();
    public final Supplier service;

    public ProtoHolder() {
        ProtoFlagsImpl obj = new ProtoFlagsImpl();
        ConstantSupplier3 constant = new ConstantSupplier3(obj);
        service = AppUtils.wrapSerializable(constant);
    }

    @Override
    public final ProtoFlags get() {
        return (ProtoFlags) service.get();
    }
}
