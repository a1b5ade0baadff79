/*
 * Suspend lambda that checks whether a received Recomposer shutdown state is ShutDown and returns
 * the answer as a boxed Boolean. invoke goes through create, which makes a fresh instance holding
 * the state in receivedState, and then runs invokeSuspending on that copy, so the original
 * instance can be invoked many times.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class ShutdownStateCollector extends SuspendLambda implements Function2 {
    public Object receivedState;

    public ShutdownStateCollector(Continuation<? super ShutdownStateCollector> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<UnitValue> create(Object obj, Continuation<?> completion) {
        ShutdownStateCollector shutdownStateCollector = new ShutdownStateCollector((Continuation) completion);
        shutdownStateCollector.receivedState = obj;
        return (Continuation<UnitValue>) (Continuation) shutdownStateCollector;
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        return ((ShutdownStateCollector) (Object) create((Recomposer.ShutdownEvent) state, (Continuation) completion)).invokeSuspending(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspending(Object result) {
        // A failed resume result is rethrown here before the state is compared.
        ResultUtils.throwIfFailed(result);
        return (Recomposer.ShutdownEvent) this.receivedState == Recomposer.ShutdownEvent.ShutDown;
    }
}
