package app.core;

import java.util.Objects;

/**
 * State holder that rejects null values and drops repeated equal values in setValue.
 */
public class ObservableState<T> extends BaseValueHolder<T> implements StateProvider<T> {
    public boolean valueSet = false;

    @Override
    public final void observe(LifecycleOwnerProvider navigationProvider, ValueObserver2<? super T> valueObserver2) {
        addLifecycleObserver(navigationProvider, valueObserver2);
    }

    @Override
    public final void subscribe(ValueObserver2<? super T> valueObserver2) {
        addSubscriber(valueObserver2);
    }

    @Override
    public final void observeForever(ValueObserver2<? super T> valueObserver2) {
        addForeverObserver(valueObserver2);
    }

    @Override
    public final T getValue() {
        return super.getValue();
    }

    @Override
    public final void setValue(T t) {
        Objects.requireNonNull(t);
        // The first value is always stored even if it equals the initial contents; after that, an
        // equal value is ignored.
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
        // postValue does no equality check, so posting the same value still reaches observers.
        Objects.requireNonNull(t);
        super.postValue(t);
    }
}
