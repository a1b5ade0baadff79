/*
 * Reacts to the screen turning back on. In the constructor, a ScreenReceiver registers with the
 * application for screen on/off broadcasts, and it publishes interactivity through an Observable
 * seeded from PowerManager. The monitor's observer reacts only to screen-on while screenOn is set.
 * It then clears that flag, cancels any idleRunnable queued on MainHandler, and runs it directly.
 * This class never sets screenOn or registered to true itself, so code that queues idleRunnable
 * must set registered for cancelPending to remove it.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Tracks whether the screen is interactive through a screen on/off broadcast receiver.
 */
public abstract class ScreenStateMonitor {

    public final long delayMillis;

    public final ScreenReceiver screenReceiver;

    public long lastChangeTime;
    public boolean screenOn;
    /** Whether the idle runnable is pending on the main handler. */
    public boolean registered;
    public final Runnable idleRunnable;

    public ScreenStateMonitor() {
        this.delayMillis = 400L;
        this.screenReceiver = new ScreenReceiver();
        // Shows the presenter's active notification, and records when it did.
        this.idleRunnable = () -> {
            // The cast means the runnable fails with ClassCastException unless the concrete object
            // is a NotificationPresenter.Transition2.
            NotificationPresenter.Transition2 monitor = (NotificationPresenter.Transition2) this;
            NotificationPresenter presenter = monitor.presenter;
            NotificationRequest handler = presenter.activeHandler;
            if (handler != null) {
                try {
                    presenter.host.onStartForeground(handler.buildNotification());
                } catch (Exception e) {
                    // A failure to show is not rethrown; it only marks pending, and the timestamp
                    // and flag below are still updated.
                    if (!monitor.pending)
                        monitor.pending = true;
                }
            }
            // Recorded on every run, even when there is no active handler.
            this.lastChangeTime = System.currentTimeMillis();
            this.registered = false;
        };

        // Screen changes reach this monitor only through this observer, which is registered once
        // in the constructor. A showing deferred while the screen was off runs once it is on.
        this.screenReceiver.screenState.observeForever(on -> {
            // Screen-off values are ignored, and so is screen-on while screenOn is false.
            if (on && this.screenOn) {
                this.screenOn = false;
                // Cancelling first keeps a queued copy from running the runnable a second time
                // after this direct run.
                cancelPending();
                this.idleRunnable.run();
            }
        });
    }

    public final void cancelPending() {
        if (this.registered) {
            MainHandler.removeCallbacks(this.idleRunnable);
            this.registered = false;
        }
    }

    /**
     * Observes for screen on/off events.
     */
    public static final class ScreenReceiver extends BroadcastReceiver {

        public final Observable<Boolean> screenState;

        public ScreenReceiver() {
            // Seeded from the current interactive state rather than waiting for the first
            // broadcast.
            boolean interactive = ((PowerManager)AppContext.requireApplication().getSystemService("power")).isInteractive();
            this.screenState = new Observable<>(interactive);

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            AppContext.requireApplication().registerReceiver(this, filter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // The hash narrows the action and equals confirms it. Any other action, including
                // one whose hash happens to match, returns without changing the state.
                int hash = action.hashCode();
                Observable<Boolean> state;
                Boolean value;
                if (hash != -2128145023) {
                    if (hash != -1454123155 || !action.equals("android.intent.action.SCREEN_ON")) {
                        return;
                    }

                    state = this.screenState;
                    value = true;
                } else if (action.equals("android.intent.action.SCREEN_OFF")) {
                    state = this.screenState;
                    value = false;
                } else {
                    return;
                }

                // Reached only for the two screen actions; SCREEN_ON publishes true and SCREEN_OFF
                // false.
                state.setValue(value);
            }
        }
    }
}
