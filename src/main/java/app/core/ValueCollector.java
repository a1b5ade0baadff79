package app.core;

public interface ValueCollector<T> extends Flow<T> {
    @Override
    Object collect(FlowCollector<? super T> collector, Continuation<?> continuation);
}
