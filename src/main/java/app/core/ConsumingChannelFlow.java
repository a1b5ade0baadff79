/*
 * Exposes an async source as a flow and can limit it to a single collection. When capacity is -3,
 * which the two-argument constructor passes, collect and fuse hand the source over directly. Any
 * other capacity, reached through copyWith, goes through the ChannelFlowOperator base.
 * markConsumed runs on collect's direct path and at the start of fuse. With consumeOnce set, a
 * second such call throws.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ConsumingChannelFlow<T> extends ChannelFlowOperator<T> {
    /**
     * Updates the volatile consumed field atomically, so two concurrent collectors cannot both
     * read 0.
     */
    public static final AtomicIntegerFieldUpdater CONSUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ConsumingChannelFlow.class, "consumed");
    public final AsyncSource<T> channel;
    public final boolean consumeOnce;
    private volatile int consumed;

    /**
     * Uses the CoroutineDefaults.DEFAULT context, capacity -3 and SUSPEND overflow, which selects
     * the direct path in collect and fuse.
     */
    public ConsumingChannelFlow(AsyncSource asyncSource, boolean consumeOnce) {
        this(asyncSource, consumeOnce, CoroutineDefaults.DEFAULT, -3, BufferOverflow.SUSPEND);
    }

    public ConsumingChannelFlow(AsyncSource<? extends T> asyncSource, boolean consumeOnce, FlowContext context, int capacity, BufferOverflow bufferOverflow) {
        super(context, capacity, bufferOverflow);
        this.channel = (AsyncSource<T>) asyncSource;
        this.consumeOnce = consumeOnce;
        this.consumed = 0;
    }

    @Override
    public final Object collect(FlowCollector<? super T> flowCollector, Continuation<? super UnitValue> continuation) {
        if (this.capacity == -3) {
            markConsumed();
            Object collectSafely = FlowUtilsKt.collectSafely(flowCollector, this.channel, this.consumeOnce, continuation);
            CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
            // A suspension marker is returned unchanged so the caller suspends. Any other result
            // completes with UnitValue.INSTANCE.
            if (collectSafely == coroutineState) {
                return collectSafely;
            }
            return UnitValue.INSTANCE;
        }
        // With any other capacity the base class runs the collection, and markConsumed is not
        // called directly on this path.
        Object collect = super.collect(flowCollector, continuation);
        CoroutineState coroutineState2 = CoroutineState.COROUTINE_SUSPENDED;
        if (collect == coroutineState2) {
            return collect;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final String describeProps() {
        return StringBuilderFactory.create("channel=").append(this.channel).toString();
    }

    @Override
    public final Object emit(SendScope<? super T> sendScope, Continuation<? super UnitValue> continuation) {
        // Feeds the channel into the send scope through a ChannelEmitter. This path does not call
        // markConsumed itself.
        Object collectSafely = FlowUtilsKt.collectSafely(new ChannelEmitter(sendScope), this.channel, this.consumeOnce, continuation);
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        if (collectSafely == coroutineState) {
            return collectSafely;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final ChannelFlowOperator<T> copyWith(FlowContext context, int capacity, BufferOverflow bufferOverflow) {
        return new ConsumingChannelFlow(this.channel, this.consumeOnce, context, capacity, bufferOverflow);
    }

    @Override
    public final Flow<T> asReceiver() {
        // Builds a fresh instance with default settings whose consumed field starts at 0. It
        // shares the channel but not the one-time mark of this instance.
        return new ConsumingChannelFlow(this.channel, this.consumeOnce);
    }

    @Override
    public final AsyncSource<T> fuse(NavigationProvider scope) {
        // The flow is marked consumed even when capacity is not -3, before the base class takes
        // over.
        markConsumed();
        if (this.capacity == -3) {
            return this.channel;
        }
        return super.fuse(scope);
    }

    public final void markConsumed() {
        // getAndSet returns the old value: 0 on the first call and 1 on every later one, which
        // throws IllegalStateException. Without consumeOnce nothing is checked.
        if (this.consumeOnce) {
            if (!(CONSUMED_UPDATER.getAndSet(this, 1) == 0)) {
                throw new IllegalStateException("ReceiveChannel.consumeAsFlow can be collected just once".toString());
            }
        }
    }
}
