/*
 * Routes each task to the scheduler of the shared default dispatcher under the non-blocking task
 * context. dispatch and dispatchYield run the same steps and differ only in the last flag they
 * pass to submit: false for dispatch, true for dispatchYield.
 */
package app.core;

public final class BackgroundDispatcher extends TaskDispatcher {
   public static final BackgroundDispatcher INSTANCE = new BackgroundDispatcher();

   @Override
   public final void dispatch(ExecutionContext context, Runnable runnable) {
      CoroutineDispatcherAdapter adapter = SharedDispatchers.defaultDispatcher;
      IndexedItem taskContext = TaskContexts.nonBlocking;
      adapter.scheduler.submit(runnable, taskContext, false);
   }

   @Override
   public final void dispatchYield(ExecutionContext context, Runnable runnable) {
      CoroutineDispatcherAdapter adapter = SharedDispatchers.defaultDispatcher;
      IndexedItem taskContext = TaskContexts.nonBlocking;
      adapter.scheduler.submit(runnable, taskContext, true);
   }
}
