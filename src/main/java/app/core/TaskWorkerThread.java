/*
 * Worker thread that drains a blocking queue of QueuedTask items for a TaskScheduler, holding one
 * permit of the scheduler's semaphore while it runs. When the queue is still empty after a timed
 * wait, it exits and, under the scheduler's monitor, returns the permit, wakes the monitor's
 * waiters and clears the scheduler's reference to itself.
 */
package app.core;

import java.util.concurrent.BlockingQueue;

public final class TaskWorkerThread extends Thread {
    public boolean terminated = false;
    public final Object lock = new Object();
    public final BlockingQueue queue;
    public final TaskScheduler owner;

    public TaskWorkerThread(TaskScheduler scheduler, String name, BlockingQueue queue) {
        this.owner = scheduler;
        Preconditions2.checkNotNull(queue);
        this.queue = queue;
        setName(name);
    }

    /**
     * The terminated flag makes every call after the first a no-op, so the idle exit followed by
     * the finally block in run cannot release the permit twice.
     */
    public final void shutdown() {
        synchronized (this.owner.monitor) {
            if (!this.terminated) {
                this.owner.semaphore.release();
                TaskScheduler scheduler = this.owner;
                scheduler.monitor.notifyAll();
                if (this == scheduler.schedulerThread) {
                    scheduler.schedulerThread = null;
                } else if (this == scheduler.networkThread) {
                    scheduler.networkThread = null;
                } else {
                    Strings logger = scheduler.app.getLogger();
                    logger.warn.log("Current scheduler thread is neither worker nor network");
                }
                this.terminated = true;
            }
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        while (!acquired) {
            try {
                // An interrupt while waiting for a permit is logged and the acquire is retried, so
                // tasks never run before a permit is held.
                this.owner.semaphore.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                Strings logger = this.owner.app.getLogger();
                String threadName = String.valueOf(getName()).concat(" was interrupted");
                logger.error.logException(e, threadName);
            }
        }
        try {
            int priority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            while (true) {
                QueuedTask task = (QueuedTask) this.queue.poll();
                if (task != null) {
                    // Tasks marked inheritPriority run at the priority the thread had when the
                    // loop began; all others run at 10, Android's background priority.
                    android.os.Process.setThreadPriority(true != task.inheritPriority ? 10 : priority);
                    task.run();
                } else {
                    synchronized (this.lock) {
                        // Checking peek while holding lock skips the wait if a task arrived after
                        // the poll; the wait ends after at most 30 seconds or on a notify of lock.
                        if (this.queue.peek() == null) {
                            try {
                                this.lock.wait(30000L);
                            } catch (InterruptedException e2) {
                                Strings logger2 = this.owner.app.getLogger();
                                String threadName = String.valueOf(getName()).concat(" was interrupted");
                                logger2.error.logException(e2, threadName);
                            }
                        }
                    }
                    synchronized (this.owner.monitor) {
                        // The second emptiness check and shutdown happen together under
                        // owner.monitor, so the thread exits only if no task is queued at that
                        // moment.
                        if (this.queue.peek() == null) {
                            shutdown();
                            return;
                        }
                    }
                }
            }
        } finally {
            shutdown();
        }
    }
}
