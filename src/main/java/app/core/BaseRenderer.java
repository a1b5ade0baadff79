/*
 * Holds the state that track renderers share: the current stream, its formats, the offset added to
 * sample times, and the furthest read position. Subclasses supply decoding through the abstract
 * hooks. readSource pulls samples or formats from the stream and shifts their times by
 * streamOffsetUs. replaceStream installs a new stream before calling onStreamChanged, and reset
 * requires state 0 and clears the input holder before onReset.
 */
package app.core;

public abstract class BaseRenderer implements Renderer {

    public FormatSlot formatHolder;
    public int index;
    /**
     * Set while supportsFormat runs inside createRendererException, so a nested call skips the
     * format check.
     */
    public boolean isProcessingFormat;
    /**
     * Starts at Long.MIN_VALUE, which hasReadStreamToEnd treats as read to the end; replaceStream
     * then replaces it with the stream's start time.
     */
    public long readingPositionUs;
    public SampleStream sampleStream;
    public int state;
    public boolean isStreamFinal;
    public final ReceiverHolder inputHolder;
    public Format[] formats;
    public long streamOffsetUs;
    public final int trackType;
    public MediaStream stream;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        this.inputHolder = new ReceiverHolder();
        this.readingPositionUs = Long.MIN_VALUE;
    }

    public void onReset() {
    }

    public void setPlaybackSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed) {
    }

    public final boolean hasReadStreamToEnd() {
        return readingPositionUs == Long.MIN_VALUE;
    }

    public int getCapabilities() {
        return 0;
    }

    /**
     * The support value passed on is supportsFormat's low three bits (for example, 0x13 & 7 gives
     * 3). It is 4 when there is no format, when a check is already in progress, or when
     * supportsFormat throws.
     */
    public final RendererException createRendererException(int errorCode, Format format, Exception exception, boolean isRecoverable) {
        int i;
        if (format != null && !isProcessingFormat) {
            isProcessingFormat = true;
            try {
                i = supportsFormat(format) & 7;
            } catch (RendererException e) {
                i = 4;
            } finally {
                isProcessingFormat = false;
            }
            return new RendererException(1, exception, errorCode, getName(), this.index, format, i, isRecoverable);
        }
        i = 4;
        return new RendererException(1, exception, errorCode, getName(), this.index, format, i, isRecoverable);
    }

    public final MediaStream getStream() {
        return this.stream;
    }

    public final boolean isStreamFinal() {
        return this.isStreamFinal;
    }

    @Override
    public void handleMessage(int message, Object payload) {
    }

    public MediaClock getMediaClock() {
        return null;
    }

    public final void reset() {
        Preconditions.checkState(state == 0);
        inputHolder.data = null;
        inputHolder.target = null;
        onReset();
    }

    /**
     * A -4 result is treated as a filled buffer and -5 as a format placed in targetHolder.target;
     * any other code is returned as is.
     */
    public final int readSource(ReceiverHolder targetHolder, SampleBuffer buffer, int byteLengthUs) {
        MediaStream mediaStream = stream;
        // getClass throws NullPointerException here if no stream has been set.
        mediaStream.getClass();
        int bytesRead = mediaStream.read(targetHolder, buffer, byteLengthUs);

        if (bytesRead == -4) {
            // With flag 4 set, the read position becomes Long.MIN_VALUE, which hasReadStreamToEnd
            // reports as the end. The method returns -4 only when the stream is final, and -3
            // otherwise.
            if (buffer.hasFlag(4)) {
                readingPositionUs = Long.MIN_VALUE;
                return isStreamFinal ? -4 : -3;
            }
            
            // Example: a sample time of 1,000 with an offset of 500 becomes 1,500, and
            // readingPositionUs rises to 1,500 if it was lower.
            long timeUs = buffer.timeUs + streamOffsetUs;
            buffer.timeUs = timeUs;
            readingPositionUs = Math.max(readingPositionUs, timeUs);
        } else if (bytesRead == -5) {
            Format format = (Format) targetHolder.target;
            format.getClass();
            long offsetUs = format.subsampleOffsetUs;
            // A subsample offset of Long.MAX_VALUE is left alone. Any other offset is shifted by
            // streamOffsetUs through a rebuilt Format that replaces the target.
            if (offsetUs != Long.MAX_VALUE) {
                FormatBuilder builder = new FormatBuilder(format);
                builder.subsampleOffsetUs = offsetUs + streamOffsetUs;
                targetHolder.target = new Format(builder);
                return -5;
            }
        }
        return bytesRead;
    }

    public abstract void onDisabled();

    public abstract void onPositionReset(boolean joining, long positionUs);

    public abstract String getName();

    public abstract boolean isReady();

    public void onStarted() {
    }

    public void onStopped() {
    }

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public void enable(boolean joining, boolean mayRenderStartOfStream) {
    }

    public abstract int supportsFormat(Format format) throws RendererException;

    public abstract boolean isEnded();

    public final void replaceStream(Format[] newFormats, MediaStream mediaStream, long timeUs, long offsetUs) {
        // A stream marked final cannot be replaced.
        Preconditions.checkState(!isStreamFinal);
        stream = mediaStream;
        // The read position jumps to timeUs only when it was at Long.MIN_VALUE; otherwise the
        // current position is kept.
        if (readingPositionUs == Long.MIN_VALUE) {
            readingPositionUs = timeUs;
        }
        formats = newFormats;
        streamOffsetUs = offsetUs;
        onStreamChanged(timeUs, offsetUs);
    }

    public abstract void onStreamChanged(long startPositionUs, long offsetUs);
}
