package app.core;

import java.io.Serializable;

/**
 * Holds a value that can be handed out once; afterwards getValue throws and take returns null.
 * Serializable, so it can be kept in saved state.
 */
public final class ConsumableValue<T> implements Resource<T>, Serializable {
    public boolean consumed;
    public final T value;

    public ConsumableValue(T value) {
        this.value = value;
    }

    @Override
    public boolean isConsumed() {
        return this.consumed;
    }

    @Override
    public T getValue() {
        if (!this.consumed) {
            return this.value;
        }
        // Reading after consumption is a caller error, not an empty result.
        throw new IllegalStateException();
    }

    @Override
    public void markConsumed() {
        if (!this.consumed) {
            this.consumed = true;
        }
    }

    @Override
    public T take() {
        // A null from take means already consumed, unless the held value was itself null.
        if (this.consumed) {
            return null;
        }
        markConsumed();
        return this.value;
    }
}
