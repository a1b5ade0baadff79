/*
 * Coroutine dispatcher that hands every block to a single WorkScheduler. The scheduler is built
 * from the given pool sizes and idle keep-alive, and every task is queued in non-blocking mode.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public class CoroutineDispatcherAdapter extends ExecutorDispatcher {
    public WorkScheduler scheduler;

    public CoroutineDispatcherAdapter(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs) {
        scheduler = new WorkScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, "DefaultDispatcher");
    }

    @Override
    public final void dispatch(CoroutineContext2 context, Runnable block) {
        AtomicLongFieldUpdater updater = WorkScheduler.CONTROL_STATE;
        this.scheduler.dispatch(block, TaskModes.NON_BLOCKING, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext2 context, Runnable runnable0) {
        AtomicLongFieldUpdater updater = WorkScheduler.CONTROL_STATE;
        // Same as dispatch, except that the last argument is true where dispatch passes false.
        this.scheduler.dispatch(runnable0, TaskModes.NON_BLOCKING, true);
    }
}
