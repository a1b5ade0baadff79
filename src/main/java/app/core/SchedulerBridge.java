/*
 * Abstract contract with no state or behavior of its own. Subclasses supply a message check, a
 * current object with getter and setter, field maps per target, pollers, and start and reset
 * steps.
 */
package app.core;

public abstract class SchedulerBridge {
    public abstract boolean canHandle(MessageValue message);

    public abstract Object getCurrent();

    public abstract FieldValueMap acquire(Object target);

    public abstract FieldValueMap release(Object target);

    public abstract Poller newPoller(ExtensionRegistry registry, MessageValue message, int index);

    public abstract void reset();

    public abstract void setCurrent(Object obj);

    public abstract void start();
}
