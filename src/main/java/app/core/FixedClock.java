/*
 * TimeSource that always reports the timestamp given at construction. It says it is not available
 * and returns 0 from adjustTime whatever the sample rate.
 */
package app.core;

public final class FixedClock implements TimeSource {
    public final long timestamp;

    public FixedClock(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final long adjustTime(long sampleRate) {

        return 0L;
    }

    @Override
    public final boolean isAvailable() {

        return false;
    }

    @Override
    public final long getTimeMicros() {
        return this.timestamp;

    }

}
