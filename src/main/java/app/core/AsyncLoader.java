/*
 * Creating a loader queues a DatabaseInitializer on the shared single executor. The static launch
 * wraps a function in a RoomTransactionJob and starts it on the IO dispatcher in the provider's
 * scope.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class AsyncLoader {
    public boolean loading;
    public final CachedSingleExecutor executor = CachedSingleExecutor.INSTANCE;

    public AsyncLoader() {
        this.executor.execute(new DatabaseInitializer());
    }

    public static SuspendingValueHolder launch(Function1 function1) {
        return Helpers2.newCoroutineWithDefaults(Dispatchers2.IO, ScopeProvider.getScope(), new RoomTransactionJob(null, function1), 2);
    }
}
