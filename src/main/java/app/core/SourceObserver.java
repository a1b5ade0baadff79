package app.core;

/**
 * Provides values from a source and subscribes itself to that source once attach is called.
 */
public abstract class SourceObserver<T> implements GenericProvider<T>, ViewCallbacks {

    public final Observer3<T> source;

    public SourceObserver(Observer3<T> source) {
        this.source = source;
    }

    @Override
    public void attach() {
        source.bind(this);
    }
}
