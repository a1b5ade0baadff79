/*
 * Tracks an AudioTrack's playback position from AudioTimestamp queries and extends the reported
 * frame position past wraparound. setAudioTrack resets the wrap state. After that, each successful
 * update refreshes the timestamp and the framePosition that the getters return.
 */
package app.core;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackTimestamp extends AudioTrackPosition {

    /**
     * Instance of {@link android.media.AudioTimestamp} used to retrieve timestamps from AudioTrack.
     */
    public final AudioTimestamp timestamp;

    // Timestamp-related state.
    public long lastFramePosition;
    public long framePosition;
    /**
     * Number of times the reported frame position has gone backwards since the last setAudioTrack.
     */
    public long wrapCount;

    public AudioTrackTimestamp() {
        this.timestamp = new AudioTimestamp();
    }

    @Override
    public final long getFramePosition() {
        return framePosition;
    }

    @Override
    public final long getTimestampNanos() {
        return this.timestamp.nanoTime;
    }

    @Override
    public final void setAudioTrack(AudioTrack audioTrack, boolean isPassthrough) {
        super.setAudioTrack(audioTrack, isPassthrough);
        wrapCount = 0;
        lastFramePosition = 0;
        framePosition = 0;
    }

    @Override
    public final boolean update() {
        final boolean updated = audioTrack.getTimestamp(this.timestamp);
        // On a failed query the previous position and timestamp stay in place.
        if (!updated) return false;
        final long newFramePosition = this.timestamp.framePosition;
        // The reported position went backwards, so the 32-bit counter wrapped around.
        if (this.lastFramePosition > newFramePosition) this.wrapCount++;
        this.lastFramePosition = newFramePosition;
        // Example: with lastFramePosition 4294967000 and a new report of 100, wrapCount becomes 1
        // and framePosition is 100 + 4294967296 = 4294967396.
        this.framePosition = newFramePosition + (this.wrapCount << 32);
        return true;
    }
}
