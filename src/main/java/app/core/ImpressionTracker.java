/*
 * Reports an ad impression to the listener at one of three points, chosen by
 * adConfig.impressionType and two feature flags. With the one-pixel flag off, types 0 and 1 report
 * on onStop. With the flag on, any type except 2 reports on the first visible full-screen event.
 * When the delayed flag is on, type 2 reports at once for a zero timeout. Otherwise it waits on
 * resultFuture, which onDone or onFailure completes while cancelling the scheduled timeout. Shared
 * future state is guarded by synchronizing on the tracker.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImpressionTracker implements FragmentCallbacks, AdLifecycleListener, MediaCallbacks, AdEventListener, ViewabilityListener {
    public final AdImpressionListener listener;
    public final AdParameters adConfig;
    public final Executor executor;

    /**
     * Completed by onDone with TRUE or by onFailure with an exception. Both check isDone first, so
     * whichever runs first decides the outcome.
     */
    public final CancellableFuture resultFuture = new CancellableFuture();
    public final ScheduledExecutorService scheduler;
    /**
     * Set only by scheduleTimeout, and stays null when no timeout was scheduled, which is why both
     * completion methods null-check it.
     */
    public ScheduledFuture timeoutFuture;
    /**
     * Guards the one-pixel path so the impression is reported only once per tracker.
     */
    public final AtomicBoolean impressionRecorded = new AtomicBoolean();

    public ImpressionTracker(AdImpressionListener listener,
                             AdParameters adConfig,
                             ScheduledExecutorService scheduler,
                             AdTaskExecutor executor) {
        this.listener = listener;
        this.adConfig = adConfig;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onEvent(EventData event, String id, String data) {
    }

    @Override
    public final synchronized void onFailure(ConfigData error) {
        // Synchronized with onDone, so the isDone check and the completion cannot interleave, and
        // a second completion is ignored.
        if (resultFuture.isDone()) {
            return;
        }
        Future future = timeoutFuture;
        if (future != null) {
            // Cancelling stops the scheduled runnable from running after the outcome is already
            // set.
            future.cancel(true);
        }
        resultFuture.setException(new Exception());
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        int impressionType = this.adConfig.impressionType;
        // Type 2 never reports here. With the one-pixel flag on, onFullScreenImpression reports
        // instead.
        if (impressionType == 0 || impressionType == 1) {
            if (!((Boolean) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.ONE_PIXEL_IMPRESSION)).booleanValue()) {
                this.listener.onAdImpression();
            }
        }
    }

    @Override
    public final synchronized void onDone() {
        if (resultFuture.isDone()) {
            return;
        }
        Future future = timeoutFuture;
        if (future != null) {
            future.cancel(true);
        }
        resultFuture.set(Boolean.TRUE);
    }

    @Override
    public final void onFullScreenImpression(ViewabilityEvent event) {
        if (((Boolean) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.ONE_PIXEL_IMPRESSION)).booleanValue()) {
            if (this.adConfig.impressionType != 2 && event.visible) {
                // compareAndSet lets only the first visible event through, even if several arrive
                // on different threads.
                if (this.impressionRecorded.compareAndSet(false, true)) {
                    Logger2.info("Full screen 1px impression occurred");
                    this.listener.onAdImpression();
                }
            }
        }
    }

    @Override
    public final void scheduleTimeout() {
        if (((Boolean) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.DELAYED_IMPRESSION)).booleanValue()) {
            AdParameters adConfig = this.adConfig;
            if (adConfig.impressionType == 2) {
                // A zero timeout reports immediately and skips the future and timer setup, leaving
                // timeoutFuture null.
                if (adConfig.impressionTimeoutMillis == 0) {
                    this.listener.onAdImpression();
                    return;
                }
                // The callback is registered on the executor before the timer starts. For example,
                // a timeout of 1000 schedules the runnable 1000 ms after this call.
                AppUtils3.addListenerTo(this.resultFuture, new IndexedFutureCallback(1, this), this.executor);
                ScheduledExecutorService scheduler = this.scheduler;
                IndexedRunnable timeoutRunnable = new IndexedRunnable(2, this);
                long delay = this.adConfig.impressionTimeoutMillis;
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                ScheduledFuture sched = scheduler.schedule(timeoutRunnable, delay, timeUnit);
                this.timeoutFuture = sched;
            }
        }
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onAdPaused() {
    }
}
