package app.core;

/**
 * Observable holder that rejects null and skips updates when the new value equals the current one.
 */
public class ValueHolder4<T> extends BaseValueHolder<T> implements WatchableValue<T> {

    public ValueHolder4(T value) {
        super.setValue(value);
    }

    @Override
    public final void observe(LifecycleOwnerProvider owner, ValueObserver2<? super T> observer) {
        observeInternal(owner, observer);
    }

    @Override
    public final void observeForever(ValueObserver2<? super T> observer) {
        observeForeverInternal(observer);
    }

    @Override
    public final void removeObserver(ValueObserver2<? super T> observer) {
        removeObserverInternal(observer);
    }

    @Override
    public final T getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(T value) {
        if (value == null) throw new NullPointerException();
        // Equal values are not stored again, so observers are not notified for a no-op change.
        if (!value.equals(super.getValue())) {
            super.setValue(value);
        }
    }

    @Override
    public final void postValue(T value) {
        if (value == null) throw new NullPointerException();
        // Posted values bypass the equality check and are always forwarded.
        super.postValue(value);
    }
}
