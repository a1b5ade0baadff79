/*
 * dispatch and dispatchYield add the block to a shared queue. When fewer than parallelism workers
 * are counted, they raise the count under lock and submit this object to the delegate as a worker.
 * run drains the queue and hands the thread back after 16 tasks if the delegate needs it. It
 * lowers the count only under lock, after it sees the queue empty, so a block added by a racing
 * dispatch still runs. Delays go to the delegate when it implements Delay, otherwise to
 * DefaultExecutor.
 */
package app.core;

// Dispatches onto the delegate with at most parallelism workers running at once.
public final class LimitedDispatcher extends CoroutineDispatcher implements Runnable, Delay {

   public final CoroutineDispatcher delegate;
   public final Delay delay;
   public final LockFreeQueue<Runnable> queue;
   public final int parallelism;
   public final Object lock;
   /**
    * Read without the lock as a fast path, but changed only while lock is held.
    */
   private volatile int runningWorkers;

   public LimitedDispatcher(DelegateDispatcher delegate, int parallelism) {
      this.delegate = delegate;
      this.parallelism = parallelism;
      Delay delay;
      if ((Object) delegate instanceof Delay) delay = (Delay) (Object) delegate;
      else delay = null;
      this.delay = delay != null ? delay : DefaultExecutor.INSTANCE;
      this.queue = new LockFreeQueue<>();
      this.lock = new Object();
   }

   @Override
   public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
      delay.scheduleResumeAfterDelay(timeMillis, continuation);
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      queue.addLast(block);
      if (runningWorkers >= parallelism) return;
      boolean startNewWorker;
      synchronized (lock) {
         if (runningWorkers >= parallelism) {
            startNewWorker = false;
         } else {
            runningWorkers++;
            startNewWorker = true;
         }
      }
      // The delegate later calls run on this object, which takes any queued task, not only block.
      if (startNewWorker)
         delegate.dispatch(this, this);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      queue.addLast(block);
      if (runningWorkers >= parallelism) return;
      boolean startNewWorker;
      synchronized (lock) {
         if (runningWorkers >= parallelism) {
            startNewWorker = false;
         } else {
            runningWorkers++;
            startNewWorker = true;
         }
      }
      if (startNewWorker)
         delegate.dispatchYield(this, this);
   }

   @Override
   public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
      return delay.invokeOnTimeout(timeMillis, block, context);
   }

   @Override
   public void run() {
      while (true) {
         int fairnessCounter = 0;
         while (true) {
            Runnable task = queue.removeFirstOrNull();
            if (task == null) {
               break;
            }

            try {
               task.run();
            } catch (Throwable throwable) {
               // A failing task is reported and the loop goes on, so the worker keeps its slot.
               SnapshotStateKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, throwable);
            }

            // after 16 tasks, hand the thread back if the delegate needs it
            ++fairnessCounter;
            if (fairnessCounter >= 16 && delegate.isDispatchNeeded(this)) {
               delegate.dispatch(this, this);
               // runningWorkers is left unchanged, because the slot passes to the run that was
               // dispatched again.
               return;
            }
         }

         synchronized (lock) {
            --runningWorkers;
            if (queue.size() == 0)
               return;
            ++runningWorkers;
            UnitValue unit = UnitValue.INSTANCE;
         }
      }
   }
}
