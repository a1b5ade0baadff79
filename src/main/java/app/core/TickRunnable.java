/*
 * Runs a self-reposting tick. While TickState.running holds, each run passes the current count to
 * onTick, bumps the count, and reposts itself after 1000 ms; once the count reaches 6, it clears
 * running instead of reposting.
 */
package app.core;

public final class TickRunnable implements Runnable {
    public final TickState state;
    public final Callback1<Integer, UnitValue> onTick;
    public final int maxTicks;
    public final long delayMillis;

    public TickRunnable(TickState tickState, Callback1<Integer, UnitValue> onTick) {
        this.state = tickState;
        this.onTick = onTick;
        this.maxTicks = 6;
        this.delayMillis = 1000L;
    }

    @Override
    public final void run() {
        TickState tickState = this.state;
        if (!tickState.running) {
            return;
        }
        Callback1<Integer, UnitValue> callback = this.onTick;
        int tickCount = tickState.tickCount;
        // The count is bumped before the callback runs, so the callback receives the value before
        // the increment.
        tickState.tickCount = tickCount + 1;
        callback.invoke(Integer.valueOf(tickCount));
        int limit = this.maxTicks;
        // The limit is fixed at 6. Starting from 0, the callback receives 0 through 5, and the run
        // that hands out 5 stops the chain.
        if (limit > 0 && this.state.tickCount >= limit) {
            this.state.running = false;
        } else {
            Globals.postDelayed(this, this.delayMillis);
        }
    }
}
