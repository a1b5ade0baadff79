/*
 * Runnable that carries up to three arguments and picks its work by kind. Kind 0 runs an emoji
 * font loading step on the given thread pool. Kinds other than 0 and 1 log a warning through a
 * lazily created Logger.
 */
package app.core;

import androidx.emoji2.text.EmojiCompatInitializer;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MultiTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        if (this.kind != 0) {
            if (this.kind == 1) {
                ((TaskOwner) this.first).getClass();
                throw null;
            }
            // In the logging branch, first, second and third are the LogManager, the message and
            // the throwable.
            LogManager holder = (LogManager) this.first;
            String message = (String) this.second;
            Throwable error = (Throwable) this.third;
            try {
                // The Logger is taken from lazyLogger on first use. Any exception while getting or
                // using it is printed rather than thrown, so this runnable does not fail because
                // of logging.
                Object value = holder.lazyLogger.getValue();
                ((Logger) value).log(Level.WARNING, message, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // In the loading branch, first, second and third are the load task, the adapter and
            // the thread pool.
            final EmojiCompatInitializer.b loadTask = (EmojiCompatInitializer.b) this.first;
            androidx.emoji2.text.d.h loadAdapter = (androidx.emoji2.text.d.h) this.second;
            ThreadPoolExecutor leakingExecutorReference = (ThreadPoolExecutor) this.third;
            loadTask.getClass();
            try {
                androidx.emoji2.text.d.c loaderResult = androidx.emoji2.text.a.a(loadTask.a);
                // A null loader result becomes a RuntimeException, which the catch below handles
                // like any other failure.
                if (loaderResult == null) {
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                }
                androidx.emoji2.text.g.b loader = (androidx.emoji2.text.g.b) loaderResult.a;
                // The pool is stored while holding the loader's lock, before the loader is started
                // with a callback built from the adapter and the pool.
                synchronized (loader.d) {
                    loader.f = leakingExecutorReference;
                }
                loaderResult.a.a(new androidx.emoji2.text.e(loadAdapter, leakingExecutorReference));
            } catch (Throwable th) {
                // Any throwable is handed to the adapter, and then the pool is shut down.
                loadAdapter.a(th);
                leakingExecutorReference.shutdown();
            }
        }
    }
}
