package app.core;

import kotlinx.coroutines.flow.Flow;

public final class SuspendingCall implements Flow {
    public final Object value;

    public SuspendingCall(Object value) {
        this.value = value;
    }

    @Override
    public final Object invoke(FlowCollector collector, Continuation continuation) {
        Object result = collector.emit(value, continuation);
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
