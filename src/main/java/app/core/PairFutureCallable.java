/*
 * Waits on two futures in order, first and then second, and pairs their String results in a new
 * ew9. An exception or interruption from either get() is passed straight on to the caller.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class PairFutureCallable implements Callable {
    public final tga first;
    public final tga second;

    public PairFutureCallable(pga first, pga second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        Future firstFuture = this.first;
        // The second future is waited on only after the first has finished, so a first future that
        // never completes blocks the call forever.
        Future secondFuture = this.second;
        return new ew9((String) firstFuture.get(), (String) secondFuture.get());
    }
}
