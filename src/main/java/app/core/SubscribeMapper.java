/*
 * One-argument callback that ignores its argument and subscribes. It observes source under the
 * given lifecycle provider with a StateUpdatingObserver writing to sink, and returns an
 * ObserverDisposer for that source and observer. Each invoke registers a fresh observer with its
 * own disposer.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class SubscribeMapper extends Lambda implements UnaryCallback {
    public final LiveDataSource<Object> source;
    public final LifecycleProvider context;
    public final StateHolder<Object> sink;

    public SubscribeMapper(LiveDataSource<Object> lifecycle, LifecycleProvider owner, StateHolder<Object> state) {
        super(1);
        this.source = lifecycle;
        this.context = owner;
        this.sink = state;
    }

    @Override
    public final Object invoke(Object event) {
        StateHolder<Object> state = sink;
        StateUpdatingObserver observer = new StateUpdatingObserver(state);
        source.observe(context, observer);
        LiveDataSource<Object> liveData = source;
        return new ObserverDisposer(liveData, observer);
    }
}
