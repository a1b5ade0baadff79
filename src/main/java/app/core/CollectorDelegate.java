/*
 * Adapts a FlowDelegate to FlowCollector: emit forwards each value to emitTo and passes the
 * suspension marker back unchanged, otherwise returning UnitValue.INSTANCE and dropping any other
 * result.
 */
package app.core;

public final class CollectorDelegate<T> implements FlowCollector<T> {
    public final FlowDelegate<T> delegate;

    public CollectorDelegate(ChannelScope delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object emit(T value, Continuation<? super UnitValue> continuation) {
        Object emitResult = this.delegate.emitTo(value, continuation);
        return emitResult == CoroutineState.COROUTINE_SUSPENDED ? emitResult : UnitValue.INSTANCE;
    }
}
