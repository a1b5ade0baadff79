/*
 * Finds a class loader by way of a thread named "GmsDynamite" inside a thread group named
 * "dynamiteLoader" under the main thread's group, creating the group or a DynamiteWaiterThread
 * when none is found. getClassLoader caches the loader, fetchContextClassLoader keeps the found or
 * created thread and reads its context class loader, and createLoaderThread does the search. A
 * SecurityException at any step yields null rather than an error.
 */
package app.core;

import android.os.Looper;

public final class DynamiteClassLoader {
    public static volatile ClassLoader classLoader = null;
    public static volatile Thread loaderThread = null;

    /**
     * Returns {@link ClassLoader} right away, or <code>null</code>
     * if the actual {@link ClassLoader} is not available yet.
     */
    public static synchronized ClassLoader getClassLoader() {
        // A null result is not cached, so each later call retries until some non-null loader is
        // found.
        if (classLoader == null) {
            classLoader = fetchContextClassLoader();
        }

        return classLoader;
    }

    public static synchronized ClassLoader fetchContextClassLoader() {
        if (loaderThread == null) {
            loaderThread = createLoaderThread();

            // Without a main thread group no thread is kept, so the next call runs the whole
            // search again.
            if (loaderThread == null) {
                return null;
            }
        }

        synchronized (loaderThread) {
            try {
                return loaderThread.getContextClassLoader();
            } catch (SecurityException e) {
                e.getMessage();

                return null;
            }
        }
    }

    public static synchronized Thread createLoaderThread() {
        Thread mainThread = Looper.getMainLooper().getThread();
        ThreadGroup mainThreadGroup = mainThread.getThreadGroup();

        if (mainThreadGroup == null) {
            return null;
        }

        // Locking Void.class makes the search and creation process-wide, so two callers cannot
        // both create a group or thread.
        synchronized (Void.class) {
            ThreadGroup dynamiteLoader = null;

            try {
                // The array is sized from the current estimate, and enumerate also walks nested
                // subgroups, so a deeper group with the same name can match.
                ThreadGroup[] threadGroups = new ThreadGroup[mainThreadGroup.activeGroupCount()];
                mainThreadGroup.enumerate(threadGroups);

                for (ThreadGroup group : threadGroups) {
                    if ("dynamiteLoader".equals(group.getName())) {
                        dynamiteLoader = group;

                        break;
                    }
                }

                if (dynamiteLoader == null) {
                    // Reached only when no group of that name exists, so later searches find this
                    // one instead of making another.
                    dynamiteLoader = new ThreadGroup(mainThreadGroup, "dynamiteLoader");
                }

                Thread[] threads = new Thread[dynamiteLoader.activeCount()];
                dynamiteLoader.enumerate(threads);
                Thread loaderThread = null;

                for (Thread potentialLoaderThread : threads) {
                    if ("GmsDynamite".equals(potentialLoaderThread.getName())) {
                        loaderThread = potentialLoaderThread;

                        break;
                    }
                }

                // An existing thread is reused, so only the first successful caller starts a new
                // one.
                if (loaderThread != null) {
                    return loaderThread;
                }
            } catch (SecurityException e) {
                e.getMessage();

                return null;
            }

            Thread waiterThread;
            try {
                waiterThread = new DynamiteWaiterThread(dynamiteLoader);
            } catch (SecurityException e) {
                e.getMessage();

                return null;
            }

            try {
                // The new thread starts with no context loader, so reading it through
                // fetchContextClassLoader gives null unless a loader is set on it later.
                waiterThread.setContextClassLoader(null);
                waiterThread.start();
            } catch (SecurityException e) {
                // A failure here still returns the thread, which fetchContextClassLoader then
                // keeps in loaderThread.
                e.getMessage();
            }

            return waiterThread;
        }
    }
}
