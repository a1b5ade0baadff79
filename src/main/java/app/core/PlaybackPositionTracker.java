/*
 * Tracks where an AudioTrack has got to in playback. configure must run first: it binds the track
 * and resets the counters. After that, getPlaybackPosition turns the 32-bit head counter into a
 * growing 64-bit value, handling counter wraps, a stalled head on API 29 and below, and a
 * passthrough reset on pause. Unset times use the sentinel -9223372036854775807.
 */
package app.core;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.lang.reflect.Method;

public final class PlaybackPositionTracker {
    public AudioTrack audioTrack;
    public boolean isPcm;
    public int sampleRate;
    public TrackTimestampPoller timestampPoller;
    public final AudioListener listener;

    public int bufferSizeBytes;
    public long bufferDurationUs;

    public long lastSyncTimeUs;
    public long lastPositionStartUs;
    public int bytesPerFrame;
    public long startPositionUs;
    public long sampleCountBase;
    public boolean needsPassthroughWorkaround;
    public int underrunCount;
    public long latencyOffsetUs;
    public long pausedPositionUs;
    public long lastResetPositionUs;
    public long lastRawPosition;
    public long wrapCount;
    public long passthroughOffset;
    public boolean isStalled;
    public long stallDetectionStartMs;
    public long lastLatencyUpdateUs;
    /**
     * Ten slots for recent latency samples.
     */
    public final long[] recentLatencies;
    public int minBufferSize;
    public long stallStartUs;
    public float playbackSpeed;
    public boolean speedChanged;
    public boolean hasPendingTimestamp;
    public long latencyUs;
    public Method getLatencyMethod;
    public long maxPositionUs;

    public PlaybackPositionTracker(SourceDelegate sourceDelegate) {
        this.listener = sourceDelegate;
        try {
            // Looked up by reflection; the field stays null when the track class has no such
            // method.
            this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", null);
        } catch (NoSuchMethodException e) {
        }
        this.recentLatencies = new long[10];
    }

    public final void configure(AudioTrack audioTrack, boolean passthrough, int encoding, int frameSize, int bufferSize) {
        this.audioTrack = audioTrack;
        this.bytesPerFrame = frameSize;
        this.bufferSizeBytes = bufferSize;
        this.timestampPoller = new TrackTimestampPoller(audioTrack);
        this.sampleRate = audioTrack.getSampleRate();
        // The workaround applies only to passthrough with encoding 5 or 6 below API 23.
        this.needsPassthroughWorkaround = passthrough && AndroidVersion.sdkInt < 23 && (encoding == 5 || encoding == 6);
        this.isPcm = AndroidVersion.isPcmEncoding(encoding);
        // Duration of the whole buffer, e.g. 17640 bytes at 4 bytes per frame is 4410 frames,
        // which at 44100 Hz gives 100000 µs; for non-PCM it is left unset.
        this.bufferDurationUs = this.isPcm ? (((bufferSize / frameSize) * 1000000L) / this.sampleRate) : -9223372036854775807L;
        this.lastRawPosition = 0L;
        this.wrapCount = 0L;
        this.passthroughOffset = 0L;
        this.isStalled = false;
        this.lastPositionStartUs = -9223372036854775807L;
        this.stallDetectionStartMs = -9223372036854775807L;
        this.pausedPositionUs = 0L;
        this.lastResetPositionUs = 0L;
        this.playbackSpeed = 1.0f;
    }

    public final boolean isPositionAhead(long position) {
        // getPlaybackPosition updates wrap and stall state, so this check can change the tracker
        // and may call it twice.
        return position > getPlaybackPosition() || (this.needsPassthroughWorkaround && this.audioTrack.getPlayState() == 2 && getPlaybackPosition() == 0);
    }

    public final long getPlaybackPosition() {
        if (this.lastPositionStartUs != -9223372036854775807L) {
            // While a start time is set, the position is extrapolated from the clock: 500000 µs
            // elapsed at 48000 Hz gives 24000, plus latencyOffsetUs, capped at maxPositionUs.
            return Math.min(this.maxPositionUs, (SystemClock.elapsedRealtime() * 1000L - this.lastPositionStartUs) * this.sampleRate / 1000000L + this.latencyOffsetUs);
        }
        int playState = this.audioTrack.getPlayState();
        // A stopped track reports 0 without touching the wrap counters.
        if (playState == 1) {
            return 0L;
        }
        // The head position is an unsigned 32-bit counter
        long headPosition = this.audioTrack.getPlaybackHeadPosition() & 4294967295L;
        if (this.needsPassthroughWorkaround) {
            if (playState == 2) {
                if (headPosition == 0) {
                    // The head reads 0 after a pause in this mode, so the last raw value is kept
                    // as an offset and added to later reads.
                    this.passthroughOffset = this.lastRawPosition;
                }
            }
            headPosition += this.passthroughOffset;
        }
        if (AndroidVersion.sdkInt <= 29) {
            // On API 29 and below, a head of 0 while playing after a nonzero value counts as a
            // stall: the last value is returned and the stall start time is recorded once.
            if (headPosition == 0 && this.lastRawPosition > 0 && playState == 3) {
                if (this.stallDetectionStartMs == -9223372036854775807L) {
                    this.stallDetectionStartMs = SystemClock.elapsedRealtime();
                }
                return this.lastRawPosition;
            }
            this.stallDetectionStartMs = -9223372036854775807L;
        }
        // Count wraparounds of the 32-bit counter
        if (this.lastRawPosition > headPosition) {
            // A drop means the 32-bit counter wrapped: last 4294967290 and head 5 give a wrap
            // count of 1 and a result of 5 + 2^32.
            this.wrapCount++;
        }
        this.lastRawPosition = headPosition;
        return headPosition + (this.wrapCount << 32);
    }
}
