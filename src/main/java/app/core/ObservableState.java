/*
 * LiveData that rejects null values and skips setValue when the new value equals the current one,
 * so observers are not notified again for a repeated value.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;

public class ObservableState<T> extends MutableLiveData<T> {
    public boolean valueSet = false;

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, observer);
    }

    @Override
    public final void observeForever(Observer<? super T> observer) {
        super.observeForever(observer);
    }

    @Override
    public final T getValue() {
        return super.getValue();
    }

    @Override
    public final void setValue(T t) {
        Objects.requireNonNull(t);
        // Until a value has been set once, no comparison is made, so the first value always
        // reaches observers.
        if (this.valueSet) {
            if (t.equals(super.getValue())) {
                return;
            }
        } else {
            this.valueSet = true;
        }
        super.setValue(t);
    }

    @Override
    public final void postValue(T t) {
        // The null check runs on the posting thread, so a null fails at the caller rather than
        // later on the main thread.
        Objects.requireNonNull(t);
        super.postValue(t);
    }
}
