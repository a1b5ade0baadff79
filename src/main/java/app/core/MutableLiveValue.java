/*
 * LiveData that drops redundant updates: once any value has been set, setValue ignores a value
 * equal to the current one by Objects.equals, so observers are not notified twice for the same
 * value. subscribe, subscribeForever and unsubscribe forward to the standard observer methods.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;

public class MutableLiveValue<T> extends MutableLiveData<T> {
    /**
     * False until the first value is set, so the first setValue is always delivered, even a null
     * that matches the unset value.
     */
    public boolean initialized = false;

    public MutableLiveValue() {
    }

    public MutableLiveValue(T initialValue) {
        super.setValue(initialValue);
        this.initialized = true;
    }

    public final void subscribe(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public final void subscribeForever(Observer<? super T> observer) {
        observeForever(observer);
    }

    public final void unsubscribe(Observer<? super T> observer) {
        removeObserver(observer);
    }

    @Override
    public final void setValue(T value) {
        if (this.initialized) {
            if (Objects.equals(value, getValue())) {
                return;
            }
        } else {
            this.initialized = true;
        }
        super.setValue(value);
    }
}
