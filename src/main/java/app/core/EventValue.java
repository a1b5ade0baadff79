package app.core;

import java.io.Serializable;

/**
 * An event ({@link Resource}) that can be kept in saved state: handed out once, then consumed.
 */
public final class EventValue<T> implements Resource<T>, Serializable {
    public boolean consumed;
    public final T value;

    public EventValue(T value) {
        this.value = value;
    }

    @Override
    public boolean isConsumed() {
        return this.consumed;
    }

    @Override
    public T getValue() {
        if (this.consumed) {
            throw new IllegalStateException();
        }
        return this.value;
    }

    @Override
    public void markConsumed() {
        this.consumed = true;
    }

    @Override
    public T take() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }
}
