/*
 * Suspend lambda that, when it runs, emits the flow source's current int value into that source's
 * collector and completes with Unit. create makes a new copy bound to the given continuation, and
 * invoke runs that copy's body at once.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectFlowLambda extends SuspendLambda implements Function2 {
    public final FlowSource<Object, Object> flowSource;

    public CollectFlowLambda(FlowSource<Object, Object> flowSource, Continuation<? super CollectFlowLambda> continuation) {
        super(2, (Continuation) continuation);
        this.flowSource = flowSource;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CollectFlowLambda(this.flowSource, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        // Each call works on its own new instance, so no continuation is shared between calls.
        return ((CollectFlowLambda) (Object) create(value, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed result is rethrown here, before anything is emitted.
        Helpers.throwIfFailed($result);
        FlowSource<Object, Object> flowSource = this.flowSource;
        Collector collector = flowSource.collector;
        Integer valueOf = Integer.valueOf(flowSource.value);
        collector.emit(valueOf);
        return Unit.INSTANCE;
    }
}
