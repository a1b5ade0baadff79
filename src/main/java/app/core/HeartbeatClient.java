/*
 * Produces heartbeat headers and sends heartbeats on a private executor with one thread, and
 * builds the storage only on demand through a factory. On API 24 and later, both entry points
 * first check that the user is unlocked; if not, they stop early with a task that is already
 * complete. Otherwise they hand a HeartbeatCallable or a HeartbeatSender bound to this client to
 * the executor.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HeartbeatClient implements HeartbeatInfo, HeartbeatRegistration {
    public static final HeartbeatThreadFactory threadFactory;
    public final Factory<HeartbeatStorage> clientProvider;
    public final Set<HeartbeatListener> listeners;
    public final Executor executor;
    public final Factory<UserAgentSource> userAgentProvider;
    public final Context context;

    static {
        threadFactory = new HeartbeatThreadFactory();
    }

    public HeartbeatClient() {
        throw null;
    }

    public HeartbeatClient(Context context, String basePath, Set<HeartbeatListener> listeners, Factory<UserAgentSource> userAgentProvider) {
        // The storage is created lazily on first use.
        Factory<HeartbeatStorage> client2 = () -> new HeartbeatStorage(context, basePath);
        // With core size 0, at most one thread and an unbounded queue, submitted tasks run one at
        // a time in order, and the worker thread ends after 30 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartbeatClient.threadFactory);
        this.clientProvider = client2;
        this.listeners = listeners;
        this.executor = threadPoolExecutor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    @Override
    public final Task getHeartbeatHeader() {
        boolean isUserUnlocked;
        if (Build.VERSION.SDK_INT >= 24) {
            isUserUnlocked = UserUnlockChecks.isUserUnlocked(this.context);
        } else {
            // Before API 24 there is no locked-user state to check, so the user counts as
            // unlocked.
            isUserUnlocked = true;
        }
        if (!isUserUnlocked) {
            // When the user is locked, callers get an empty header instead of a task that touches
            // storage.
            return TaskHelper.resolved("");
        }
        return TaskHelper.submit(new HeartbeatCallable(this), this.executor);
    }

    public final void sendHeartbeats() {
        boolean unlocked;
        // With no listeners there is nothing to send. The completed task is created and then
        // discarded, because this method returns nothing.
        if (this.listeners.size() <= 0) {
            TaskHelper.resolved(null);
            return;
        }
        unlocked = true;
        if (Build.VERSION.SDK_INT >= 24) {
            unlocked = UserUnlockChecks.isUserUnlocked(this.context);
        }
        if (!unlocked) {
            TaskHelper.resolved(null);
        } else {
            TaskHelper.submit(new HeartbeatSender(this), this.executor);
        }
    }
}
