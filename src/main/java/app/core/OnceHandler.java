/*
 * Wraps a throwable handler so it runs at most once, even if handle is called again or from
 * several threads. An atomic flag flipped by compare-and-set decides which call gets through.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceHandler extends CancellationHandler {
    public final Function1<Throwable, UnitValue> handler;
    private volatile int _invoked;
    /**
     * A field updater over _invoked, so each handler needs no separate atomic object.
     */
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceHandler.class, "_invoked");

    public OnceHandler(Function1<? super Throwable, UnitValue> handler) {
        this.handler = (Function1<Throwable, UnitValue>) handler;
        this._invoked = 0;
    }

    @Override
    public Object invoke(Object o) {
        handle((Throwable) o);
        return UnitValue.INSTANCE;
    }

    // Passes the cause on to the wrapped handler only the first time
    @Override
    public void handle(Throwable cause) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }
    }
}
