/*
 * Runnable that sets the calling thread's priority to 10, the Android background level, and then
 * runs execute on that thread.
 */
package app.core;

public abstract class PriorityRunnable implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        execute();
    }
}
