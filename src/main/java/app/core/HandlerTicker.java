/*
 * When TickScheduler has a handler, posts the tick task now and the delayed task 200 ms later;
 * otherwise does nothing.
 */
package app.core;

import android.os.Handler;

public final class HandlerTicker implements Runnable {
    @Override
    public final void run() {
        Handler handler = TickScheduler.handler;
        if (handler != null) {
            handler.post(TickScheduler.tickTask);
            TickScheduler.handler.postDelayed(TickScheduler.delayedTask, 200L);
        }
    }
}
