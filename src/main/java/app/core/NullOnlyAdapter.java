package app.core;

public final class NullOnlyAdapter<T> extends ir3<T> {
    public NullOnlyAdapter() {
        super(null);
    }

    @Override
    public final void k(T t) {
        throw null;
    }
}
