package app.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Provides values from a source and subscribes itself to that source when run is called.
 */
public abstract class SourceObserver<T> implements Observer<T>, ViewCallbacks {

    public final LiveData<T> source;

    public SourceObserver(LiveData<T> source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.observeForever(this);
    }
}
