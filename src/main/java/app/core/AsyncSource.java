/*
 * Contract for an asynchronous element source with a suspending send, a non-blocking poll,
 * iteration, a continuation-based receive, cancellation and a select clause.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface AsyncSource<E> {
    Object sendSuspend(SuspendLambda e);

    Object poll();

    SourceIterator<E> iterator();

    Object receive(Continuation<? super ReceiveResult<? extends E>> continuation);

    void cancel(CancellationException cause);

    SelectClause<ReceiveResult<E>> onReceiveSelect();
}
