/*
 * Source that is always ready and hands its single fixed search request to subscribers.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ValueObservable<T> implements MediaFormat2.Source<T> {
    /**
     *
     * @return true
     */
    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void subscribe(Function1<? super MediaFormat2.SearchRequest<T>, UnitValue> callback) {
        MediaFormat2.SearchRequest<T> value;
        value = this.source;
        // The callback runs synchronously on the caller's thread with the stored request; nothing
        // is kept, so cancel has nothing to undo.
        callback.invoke(value);
    }

    @Override
    public final void cancel() {
    }

    public final MediaFormat2.SearchRequest<T> source;

    public ValueObservable(MediaFormat2.SearchRequest<T> source) {
        super();
        this.source = source;
    }

    /**
     *
     * @return the source.
     */
    @Override
    public final MediaFormat2.SearchRequest<T> get() {
        return source;
    }
}
