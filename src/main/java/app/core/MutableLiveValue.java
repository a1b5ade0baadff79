package app.core;

import java.util.Objects;

public class MutableLiveValue<T> extends BaseValueHolder<T> implements ObservableValue<T> {
    public boolean initialized = false;

    public MutableLiveValue() {
    }

    public MutableLiveValue(String initialValue) {
        // The value is stored through the parent, which skips the equality check below.
        super.setValue((T) initialValue);
        this.initialized = true;
    }

    @Override
    public final void subscribe(LifecycleOwnerProvider owner, ValueObserver<? super T> observer) {
        observe(owner, observer);
    }

    @Override
    public final void subscribeForever(ValueObserver<? super T> observer) {
        observeForever(observer);
    }

    @Override
    public final void unsubscribe(ValueObserver<? super T> observer) {
        removeObserver(observer);
    }

    @Override
    public final void setValue(T value) {
        // Once initialized, a value equal to the current one is dropped, so observers get no
        // repeat. The first set always goes through, even with null.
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
