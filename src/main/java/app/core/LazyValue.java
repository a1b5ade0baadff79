/*
 * Thread-safe lazy value: the first getValue runs the initializer under a lock and caches the
 * result, with FlowUtils.unitInstance marking the not-yet-computed state.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import java.io.Serializable;

public final class LazyValue<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public volatile Object value;
    public final Object lock;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
        this.value = FlowUtils.unitInstance;
        this.lock = this;
    }

    @Override
    public final T getValue() {
        Object current = value;
        final FlowUtils unit = FlowUtils.unitInstance;
        // Fast path without locking; value is volatile, so a published result is seen fully.
        if (current != unit) return (T) current;
        synchronized (lock) {
            current = value;
            if (current == unit) {
                current = initializer.invoke();
                this.value = current;
                // Dropping the initializer after use releases whatever it captured. If invoke
                // throws, value stays unset and the next call retries.
                initializer = null;
            }
        }
        return (T) current;
    }

    @Override
    public final String toString() {
        // Does not trigger initialization.
        return (this.value != FlowUtils.unitInstance ? 1 : 0) != 0 ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
