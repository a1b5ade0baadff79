package app.core;

import android.os.SystemClock;

/**
 * Implementation of Clock interface based on SystemClock.elapsedRealtime().
 */
public final class ElapsedRealtimeClock implements Clock {
    @Override
    public final long now() {
        return SystemClock.elapsedRealtime();
    }
}
