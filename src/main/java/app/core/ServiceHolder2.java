/*
 * Process-wide supplier of a LifecycleState: the singleton builds one LifecycleStateImpl and
 * places it in a ConstantSupplier3 wrapped by wrapSerializable, and get casts what the delegate
 * returns.
 */
package app.core;

/*
 * Shared supplier of a LifecycleState.
 */
public final class ServiceHolder2 implements Supplier {
    public static final ServiceHolder2 INSTANCE = new ServiceHolder2();
    public final Supplier delegate;

    public ServiceHolder2() {
        LifecycleStateImpl stateFlow = new LifecycleStateImpl();
        ConstantSupplier3 constantSupplier = new ConstantSupplier3(stateFlow);
        this.delegate = AppUtils.wrapSerializable(constantSupplier);
    }

    /*
     * Calls release2 on the supplied state.
     */
    public static void flush() {
        // Static shortcut that acts on the shared INSTANCE.
        INSTANCE.get().release2();
    }

    @Override
    public final LifecycleState get() {
        return (LifecycleState)this.delegate.get();
    }
}
