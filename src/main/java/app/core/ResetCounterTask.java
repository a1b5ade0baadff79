/*
 * Runnable that hides the floating window immediately and then resets the timer state's elapsed
 * counter to zero.
 */
package app.core;

public final class ResetCounterTask implements Runnable {
    public final FloatingWindowHost owner;
    public final FloatingWindowHost.TimerState state;

    public ResetCounterTask(
            FloatingWindowHost owner,
            FloatingWindowHost.TimerState state
    ) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        FloatingWindowHost ctx = this.owner;
        FloatingWindowHost.TimerState holder = this.state;

        FloatingWindow.hideImmediately(ctx);

        // The reset runs after hiding, so elapsed is zero once the window is gone.
        holder.elapsed = 0L;
    }
}
