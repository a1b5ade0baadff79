package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlowSourceContinuation extends SuspendLambda implements Function1 {
    public final Function0<Page<Object, Object>> flowState;

    public FlowSourceContinuation(Function0<? extends Page<Object, Object>> flow, Continuation<? super FlowSourceContinuation> continuation) {
        super(1, (Continuation) continuation);
        this.flowState = (Function0<Page<Object, Object>>) (Function0) flow;
    }

    @Override
    public final Object invoke(Object object) {
        return ((FlowSourceContinuation) (Object) create((Continuation) object)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation<UnitValue> create(Continuation<?> continuation) {
        return (Continuation<UnitValue>) (Continuation) new FlowSourceContinuation(flowState, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Helpers.throwIfFailed(result);
        return flowState.invoke();
    }
}
