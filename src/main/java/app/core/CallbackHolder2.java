/*
 * Pairs an Android Handler with a callback target; both are set once in the constructor and
 * exposed as public fields.
 */
package app.core;

import android.os.Handler;

public final class CallbackHolder2 {

    public final Handler handler;
    public final Marker6 callbacks;
    public CallbackHolder2(Handler handler, CallbackTarget callbacks) {
        this.handler = handler;
        this.callbacks = callbacks;
    }
}
