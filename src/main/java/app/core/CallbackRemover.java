/*
 * A one-argument function that, when invoked, asks owner's handler to remove callback and returns
 * the unit value; the argument must be a Throwable or null for the cast, and is otherwise ignored.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class CallbackRemover extends Lambda implements ValueFunction {
    public final CallbackOwner owner;
    public final Runnable callback;

    public CallbackRemover(CallbackOwner callbackOwner, DeferredPostTask deferredPostTask) {
        super(1);
        this.owner = callbackOwner;
        this.callback = deferredPostTask;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.owner.handler.removeCallbacks(this.callback);
        return UnitValue.INSTANCE;
    }
}
