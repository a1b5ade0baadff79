/*
 * Wraps MutableLiveData so that the value is set at construction. Observers added later receive it
 * at once.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;

/**
 * A live value that always holds one: it starts with the given value.
 */
public class Observable<T> extends MutableLiveData<T> {
    public Observable(T value) {
        super(value);
    }
}
