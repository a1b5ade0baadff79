/*
 * Provides a lazily created, process-wide singleton whose executor hands runnables to the Android
 * main looper. getInstance uses double-checked locking on the class. postToMainThread creates the
 * delegate's main-thread handler on first use, under the delegate's lock, and then posts each
 * runnable to that handler.
 */
package app.core;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class ArchTaskManager extends FontRequestCallback {
    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();
    public static volatile ArchTaskManager instance;

    public ThreadDispatcher delegateExecutor = new ThreadDispatcher();

    /**
     * Runs tasks on the main thread.
     */
    public static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable command) {
            // Posts to the main looper through the delegate's main handler.
            getInstance().postToMainThread(command);
        }
    }

    public static ArchTaskManager getInstance() {
        // Fast path with no locking; the volatile field makes a fully built instance visible to
        // other threads.
        if (instance != null) {
            return instance;
        }
        synchronized (ArchTaskManager.class) {
            // Checked again inside the lock, so two threads racing past the first check still
            // build only one instance.
            if (instance == null) {
                instance = new ArchTaskManager();
            }
        }
        return instance;
    }

    public final void postToMainThread(Runnable runnable) {
        ThreadDispatcher iOExecutorDispatcher = delegateExecutor;
        if (iOExecutorDispatcher.mainHandler == null) {
            synchronized (iOExecutorDispatcher.lock) {
                // Checked again inside the lock, so racing threads create only one handler for the
                // main looper.
                if (iOExecutorDispatcher.mainHandler == null) {
                    iOExecutorDispatcher.mainHandler = ThreadDispatcher.createHandler(Looper.getMainLooper());
                }
            }
        }
        iOExecutorDispatcher.mainHandler.post(runnable);
    }
}
