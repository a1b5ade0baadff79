package app.core;

import eltatro.T2S.copy2speak.fsb.FSBService;

/**
 * Provides the base for floating windows built on an FSBService with FSBTheme. Each instance owns
 * one DelayedCall. Calls to requestDelay count up pendingCount, and the first of them shortens
 * delayMs by the time already elapsed.
 */
public abstract class SpeechBaseActivity extends FloatingWindow {
    public final DelayedCall debounce;

    public SpeechBaseActivity(FSBService fSBService) {
        super(fSBService, eltatro.T2S.R.style.FSBTheme);
        this.debounce = new DelayedCall();
    }

    public final class DelayedCall {
        public long delayMs;
        public long startTimeMs;
        public int pendingCount;
        public final DelayedCallTask task = new DelayedCallTask(SpeechBaseActivity.this, this);

        public final void requestDelay() {
            long j = this.delayMs;
            // A delayMs of 0 means nothing is scheduled, so the call returns without changing
            // pendingCount.
            if (j == 0) {
                return;
            }
            int i = this.pendingCount;
            if (i == 0) {
                // Only the first pending request changes the delay. Example: with delayMs 5000 and
                // 4000 ms elapsed since startTimeMs, the result is 1000, which is then raised to
                // the 2000 ms floor. Elapsed time is narrowed to int before the subtraction.
                long currentTimeMillis = j - ((int) (System.currentTimeMillis() - this.startTimeMs));
                this.delayMs = currentTimeMillis;
                if (currentTimeMillis < 2000) {
                    this.delayMs = 2000L;
                }
                // The posted task is cancelled, so it cannot run while requests are pending.
                MainHandler.cancel(this.task);
            }
            this.pendingCount = i + 1;
        }
    }
}
