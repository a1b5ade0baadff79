/*
 * Connects a LiveData to a value holder for the caller's scope: it wraps the holder in a
 * ValueForwarder, passes that forwarder with the owner to g, and returns a LiveDataSubscription
 * pairing the same data with the same forwarder instance.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LiveData;

public final class LiveDataCollector extends Lambda implements Function1 {
   public final LiveData<Object> liveData;
   public final LifecycleOwnerProvider owner;
   public final  ValueHolder<Object> observer;

    public LiveDataCollector(BaseLiveData liveData, LifecycleOwnerProvider owner,  ValueHolder<Object> observer) {
        super(1);
        this.liveData = liveData;
        this.owner = owner;
        this.observer = observer;
    }

    public Object invoke(Object scope) {
        Payload $this$DisposableEffect = (Payload) scope;
        ValueHolder<Object> observer = this.observer;
        final ValueForwarder o = new ValueForwarder(0,observer);
        this.liveData.g(this.owner, o);
        LiveData<Object> data = this.liveData;
        return new LiveDataSubscription(data, o);
    }
}
