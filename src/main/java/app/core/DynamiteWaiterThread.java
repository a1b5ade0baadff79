/*
 * A thread named GmsDynamite that drops to priority 19, the lowest background priority, and then
 * waits on its own monitor.
 */
package app.core;

public final class DynamiteWaiterThread extends Thread {
    public DynamiteWaiterThread(ThreadGroup threadGroup) {
        super(threadGroup, "GmsDynamite");
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(19);

        // Parks the thread until it is interrupted
        synchronized (this) {
            try {
                // The loop re-enters wait after a notify or a spurious wakeup, so only an
                // interrupt ends the thread.
                while (true) {
                    wait();
                }
            } catch (InterruptedException i) {}
        }
    }
}
