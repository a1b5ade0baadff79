/*
 * Wraps a source flow together with a job handle and hands collection straight to the source.
 * Fusing with capacity 0 or -3 and SUSPEND overflow returns this wrapper unchanged; any other
 * request wraps it in a SuspendingChannelFlow with the given context, capacity and overflow.
 */
package app.core;

public final class FlowWrapper<T> implements FlowProvider<T>, DataFlow, FlowCollector2<T> {
    public final JobHandle job;
    public final FlowProvider<T> source;

    public FlowWrapper(FlowHolder source, ValueCollectorHolder job) {
        this.job = job;
        this.source = source;
    }

    @Override
    public final Object collect(DataCollector collector, ContinuationRef continuation) {
        return this.source.collect(collector, continuation);
    }

    @Override
    public final DataFlow<T> fuse(ExecutionContext context, int capacity, OverflowPolicy overflow) {
        return (capacity == 0 || capacity == -3) && overflow == OverflowPolicy.SUSPEND ? this : new SuspendingChannelFlow<>(capacity, context, overflow, this);
    }
}
