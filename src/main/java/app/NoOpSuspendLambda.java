/*
 * Suspend lambda with no body: invoke builds a fresh instance on the given continuation and runs
 * it at once, returning Unit.
 */
package app;

import kotlin.jvm.functions.Function2;

public final class NoOpSuspendLambda extends SuspendLambda implements Function2 {
    public NoOpSuspendLambda(Continuation<? super NoOpSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<UnitValue> create(Object obj, Continuation<?> continuation) {
        // Each coroutine start gets its own instance bound to the given continuation.
        return (Continuation<UnitValue>) (Continuation) new NoOpSuspendLambda((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScopedRunner scopedRunner = (ScopedRunner) obj;
        Continuation continuation = (Continuation) obj2;
        NoOpSuspendLambda lambda = new NoOpSuspendLambda(continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        lambda.invokeSuspend(UnitValue.INSTANCE);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown here; otherwise the result is Unit.
        ResultKt.throwIfFailed(obj);
        return UnitValue.INSTANCE;
    }
}
