/*
 * Channel flow that collects straight from its source. It passes the suspend marker through
 * unchanged and returns unit for any other result. create makes a new instance with a different
 * context, buffer size and overflow policy but the same source.
 */
package app.core;

public final class SuspendingChannelFlow<T> extends ChannelFlowWithSource<T, T> {

    public SuspendingChannelFlow(int bufferSize, CoroutineContext2 context, OverflowPolicy overflow, FlowSource<T> flow) {
        super(bufferSize, context, overflow, flow);
    }

    // Fills in defaults for the arguments whose bit is set in the mask
    public SuspendingChannelFlow(FlowSource<T> flow, DispatcherContext context, int capacity, OverflowPolicy impl, int mask) {
        // Each mask bit replaces one argument: 4 sets capacity to -3, 2 sets the context to
        // EmptyContext, and 8 sets the policy to SUSPEND. For example, mask 6 keeps only the given
        // policy.
        this(
                ((mask & 4) != 0) ? -3 : capacity,
                ((mask & 2) != 0) ? EmptyContext.INSTANCE : context,
                ((mask & 8) != 0) ? OverflowPolicy.SUSPEND : impl,
                flow
        );
    }

    @Override
    public final BaseChannelFlow<T> create(CoroutineContext2 coroutineContext, int bufferSize, OverflowPolicy overflow) {
        return new SuspendingChannelFlow<>(bufferSize, coroutineContext, overflow, source);
    }

    @Override
    public final FlowSource<T> getSource() {
        return this.source;
    }

    @Override
    public final Object flowCollect(FlowSink<? super T> collector, ContinuationRef<? super UnitValue> continuation) {
        Object result = this.source.collect(collector, continuation);
        // Callers therefore see only the suspend marker or unit.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
