package app.core;

/**
 * Exposes a current value, its diff source and an array snapshot.
 */
public interface ValueSource2<T> extends FloatHolder<T> {
    DiffCallback<T> getSource();

    T getValue();

    Object[] toArray();
}
