/*
 * Thread factory that names every thread it creates heartbeat-information-executor, using the
 * plain Thread(Runnable, String) constructor.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "heartbeat-information-executor");
    }
}
