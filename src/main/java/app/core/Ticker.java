/*
 * Reference-counted minute timer on the main handler. start adds a holder and begins ticking on
 * the first one; stop removes one and cancels the pending tick when the last one leaves. tickTask
 * calls the callback and then reposts itself.
 */
package app.core;

/**
 * Counts its holders; while it is held it runs the callback once a minute. State 0 is stopped,
 * 1 running and -1 released.
 */
public final class Ticker {
    public final Runnable callback;
    public final Observable<Integer> count = new Observable<>(0);
    public int state;
    public final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            callback.run();
            MainHandler.postDelayed(this, 60000L);
        }
    };

    public Ticker(Runnable callback) {
        this.callback = callback;
    }

    public final void start() {
        if (this.state == -1) {
            return;
        }
        this.count.setValue(this.count.getValue() + 1);
        if (this.state == 0) {
            this.state = 1;
            // The first tick runs right away on the caller's thread, inside start.
            this.tickTask.run();
        }
    }

    public final void stop() {
        // A stop with no holders is ignored, so the count never drops below zero.
        if (this.state == -1 || this.count.getValue() == 0) {
            return;
        }
        this.count.setValue(this.count.getValue() - 1);
        if (this.count.getValue() == 0 && this.state == 1) {
            MainHandler.removeCallbacks(this.tickTask);
            this.state = 0;
        }
    }
}
