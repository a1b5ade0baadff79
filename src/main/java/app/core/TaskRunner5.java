/*
 * Singleton supplier whose service wraps a constant supplier built on a new ReadinessTracker. get
 * returns the supplied value as a ReadinessListener, and warmUp calls onReady on it.
 */
package app.core;

public final class TaskRunner5 implements Supplier
{
    public static final TaskRunner5 INSTANCE;
    public final Supplier service;

    static {
        INSTANCE = new TaskRunner5();
    }

    public TaskRunner5() {
        final ReadinessTracker source = new ReadinessTracker();
        final ConstantSupplier3 delegate = new ConstantSupplier3(source);
        this.service = AppUtils.wrapSerializable(delegate);
    }

    public static void warmUp() {
        ((ReadinessListener)TaskRunner5.INSTANCE.service.get()).onReady();
    }

    @Override
    public final Object get() {
        return (ReadinessListener)this.service.get();
    }
}
