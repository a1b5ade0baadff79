/*
 * Holds a host, a CallbackHandler that points back to this dispatcher and a Handler bound to the
 * looper of the constructing thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadDispatcher {
    public final MainThreadHost host;
    public final Handler handler;
    public final CallbackHandler callbackHandler;

    public MainThreadDispatcher(MainThreadHost host) {
        this.host = host;
        // This uses the current thread's looper, which need not be the main one.
        this.handler = new Handler(Looper.myLooper());
        this.callbackHandler = new CallbackHandler(this);
    }
}
