/*
 * Callback interface for stream, decoding, format, track, timeline, video size and seek events,
 * plus errors and end of stream. Implementers must supply every method.
 */
package app.core;

import java.io.IOException;

public interface Event {

    void onStreamReady(StreamSource str, StreamStats stats);

    void onError(IOException err);

    void onDecoderInit(TrackFormat f);

    void onRepeat(int res);

    void onMetadata(CodedException exception);

    void onStateChanged(int res);

    void onFormatChanged(TrackFormat f);

    void onBufferRead(TrackSource source, int i, long l);

    void onTrackChanged(TrackSource source, CodeAndPayload count);

    void onEnd();

    void onTimeline(TimelineInfo stats);

    void onVideoSize(VideoDimensions width);

    void onSeekComplete(int windowsSeq);
}
