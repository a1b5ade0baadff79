/*
 * Flow whose collect is declared with an explicit Continuation, which is how a suspending collect
 * appears to Java.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;

public interface ValueCollector<T> extends Flow<T> {
    @Override
    Object collect(FlowCollector<? super T> collector, Continuation<?> continuation);
}
