/*
 * Creates threads that all share one name and set their own OS priority when they start, before
 * running the given task.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {
    /**
     * Both fields are public and mutable, and a change affects only threads created afterwards.
     */
    public String threadName = "fonts-androidx";
    public int threadPriority = 10;

    public static final class PriorityThread extends Thread {
        public final int priority;

        public PriorityThread(Runnable runnable, String str, int i) {
            super(runnable, str);
            this.priority = i;
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public final void run() {
            // Process.setThreadPriority with a single argument changes the calling thread, so the
            // call has to run here on the new thread before the task, not in newThread.
            android.os.Process.setThreadPriority(this.priority);
            super.run();
        }
    }

    public FontThreadFactory() {
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, this.threadName, this.threadPriority);
    }
}
