/*
 * Holds two static AtomicReference slots, pendingRequest and pendingResponse. Both are null until
 * some caller sets them, and they are shared by every user in the process.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PendingRefs {
    public static final AtomicReference<Object> pendingRequest;
    public static final AtomicReference<Object> pendingResponse;

    static {
        new AtomicBoolean(false);
        pendingRequest = new AtomicReference<>();
        pendingResponse = new AtomicReference<>();
    }
}
