package app.core;

/**
 * A live value that holds null and cannot be set.
 */
public final class NullOnlyAdapter<T> extends Observable<T> {
    public NullOnlyAdapter() {
        super(null);
    }

    @Override
    public final void setValue(T t) {
        throw null;
    }
}
