/*
 * Runnable that captures a target, a play-when-ready flag and a position, and passes the two
 * values to the target's worker only when run.
 */
package app.core;

public final class DeferredCall2 implements Runnable {
    public final CallTarget target;
    public final boolean playWhenReady;
    public final long positionMs;

    public DeferredCall2(CallTarget target, boolean playWhenReady, long positionMs) {
        this.target = target;
        this.playWhenReady = playWhenReady;
        this.positionMs = positionMs;
    }

    @Override
    public final void run() {
        CallTarget target = this.target;
        boolean playWhenReady = this.playWhenReady;
        long positionMs = this.positionMs;
        target.worker.execute(playWhenReady, positionMs);
    }
}
