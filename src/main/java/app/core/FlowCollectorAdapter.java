/*
 * Flow whose collect builds a CollectLambda from the downstream collector, the source flow, the
 * sink flow and the transform, then runs it through FlowUtils.runSuspending in the caller's
 * continuation.
 */
package app.core;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;

public final class FlowCollectorAdapter implements Flow {
    public final Flow source;
    public final Flow sink;
    public final Function3 transform;

    public FlowCollectorAdapter(Flow flow, IterableFlow flowCollector, SuspendTransform suspendTransform) {
        this.source = flow;
        this.sink = flowCollector;
        this.transform = suspendTransform;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object runSuspending = FlowUtils.runSuspending(new CollectLambda(collector, source, sink, transform, null), continuation);
        // The suspended marker must go back unchanged so the coroutine can resume; any other
        // result means collection finished.
        return runSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? runSuspending : UnitValue.INSTANCE;
    }
}
