/*
 * A data-binding observable around one public value.
 */
package app.core;

import androidx.databinding.BaseObservable;

/**
 * Observable holder of one value; observers are told when a different value is set.
 */
public class StateHolder<T> extends BaseObservable {
    public T value;

    public StateHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        // Objects.equals counts two nulls as equal, so setting null over null sends nothing. A
        // direct write to the public field skips this check and the notice.
        if (!java.util.Objects.equals(this.value, value)) {
            this.value = value;
            notifyChange();
        }
    }
}
