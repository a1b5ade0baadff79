/*
 * Runs onDebouncedClick for a click only when at least 2000 ms of uptime have passed since the
 * last accepted click.
 */
package app.core;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;
    public final int debounceInterval;

    public DebouncedClickListener() {
        this.debounceInterval = 2000;
    }

    @Override
    public final void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();
        // Example: with a click accepted at 5000 ms, a click at 6500 ms gives 1500, which is below
        // 2000, so it is dropped.
        if (currentTime - lastClickTime >= debounceInterval) {
            lastClickTime = currentTime;
            onDebouncedClick();
        }
    }

    public abstract void onDebouncedClick();
}
