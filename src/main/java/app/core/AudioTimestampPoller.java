/*
 * Holds the polling state for an AudioTrack's timestamps. A tracker is created for the track, and
 * the poller starts in the initializing state. Each setState call records the new state and
 * chooses how long to sleep before the next poll.
 */
package app.core;

import android.media.AudioTrack;

public final class AudioTimestampPoller {
    public final AudioTimestampTracker tracker;
    public int state;
    public long lastFramePosition;
    public long lastTimestampPosition;
    public long sleepDurationUs;
    public long startTimeUs;

    public AudioTimestampPoller(AudioTrack audioTrack) {
        int sdkInt = AudioUtil.sdkInt;
        tracker = new AudioTimestampTracker(audioTrack);
        setState(STATE_INITIALIZING);
    }

    public final void setState(int newState) {
        this.state = newState;
        switch (newState) {
            case STATE_INITIALIZING: {
                lastTimestampPosition = -1;
                lastFramePosition = 0;
                // The start time is taken from the monotonic nanoTime clock and divided by 1000,
                // so it is in microseconds like the other time fields.
                startTimeUs = System.nanoTime() / 1000;
                sleepDurationUs = 10000;
                break;
            }
            // In the initializing and timestamp states, polls are 10 ms apart. In the advancing
            // and no-timestamp states they are 10 s apart, so setState(2) gives 10,000,000. Any
            // other value gives 500 ms.
            case STATE_TIMESTAMP: {
                sleepDurationUs = 10_000;
                break;
            }
            case STATE_TIMESTAMP_ADVANCING:
            case STATE_NO_TIMESTAMP: {
                sleepDurationUs = 10_000_000;
                break;
            }
            default: {
                sleepDurationUs = 500_000;
                break;
            }
        }
    }

    private static final int STATE_INITIALIZING = 0;
    private static final int STATE_TIMESTAMP = 1;
    private static final int STATE_TIMESTAMP_ADVANCING = 2;
    private static final int STATE_NO_TIMESTAMP = 3;
}
