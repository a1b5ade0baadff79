/*
 * Adapts a MediaCodec to CodecWrapper and hides the API-level difference in buffer access. Below
 * SDK 21 it caches the codec's buffer arrays and indexes into them; from 21 on it asks the codec
 * per index. Dequeue calls poll with a zero timeout, and release drops the cached arrays before
 * releasing the codec.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.nio.ByteBuffer;

public final class MediaCodecAdapter implements CodecWrapper {
    public final MediaCodec codec;
    /**
     * Both arrays are filled only when sdkInt is below 21; they stay null on newer platforms,
     * where the getters never read them.
     */
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;

    public MediaCodecAdapter(MediaCodec mediaCodec) {
        this.codec = mediaCodec;
        if (AudioUtil.sdkInt < 21) {
            this.inputBuffers = mediaCodec.getInputBuffers();
            this.outputBuffers = mediaCodec.getOutputBuffers();
        }
    }

    @Override
    public final ByteBuffer getOutputBuffer(int i) {
        return AudioUtil.sdkInt >= 21 ? this.codec.getOutputBuffer(i) : this.outputBuffers[i];
    }

    @Override
    public final ByteBuffer getInputBuffer(int i) {
        return AudioUtil.sdkInt >= 21 ? this.codec.getInputBuffer(i) : this.inputBuffers[i];
    }

    @Override
    public final void queueSecureInputBuffer(int i, CryptoInfoHolder cryptoInfo, long j) {
        // Offset and flags are always 0; only the platform CryptoInfo held by the wrapper is
        // passed on.
        this.codec.queueSecureInputBuffer(i, 0, cryptoInfo.platformInfo, j, 0);
    }

    @Override
    public final int dequeueInputBuffer() {
        // A zero timeout means the call returns at once, with a negative value when no input
        // buffer is free, instead of blocking.
        return this.codec.dequeueInputBuffer(0L);
    }

    @Override
    public final MediaFormat getOutputFormat() {
        return this.codec.getOutputFormat();
    }

    @Override
    public final void queueInputBuffer(long j, int i, int i2, int i3) {
        // Parameters are reordered for the platform call: j is the presentation time, i the buffer
        // index, i2 the size and i3 the flags. The offset is fixed at 0.
        this.codec.queueInputBuffer(i, 0, i2, j, i3);
    }

    @Override
    public final void release() {
        this.inputBuffers = null;
        this.outputBuffers = null;
        this.codec.release();
    }

    @Override
    public final void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public final int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        do {
            dequeueOutputBuffer = this.codec.dequeueOutputBuffer(bufferInfo, 0L);
            // -3 is MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED. Before SDK 21 the cached array is
            // refreshed, and the loop retries so callers never receive -3.
            if (dequeueOutputBuffer == -3 && AudioUtil.sdkInt < 21) {
                this.outputBuffers = this.codec.getOutputBuffers();
            }
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public final void start() {
    }

    @Override
    public final void releaseOutputBufferAt(long j, int i) {
        // The argument order is swapped: j is the render timestamp passed to
        // releaseOutputBuffer(index, long) and i is the index.
        this.codec.releaseOutputBuffer(i, j);
    }

    @Override
    public final void flush() {
        this.codec.flush();
    }

    @Override
    public final void setVideoScalingMode(int i) {
        this.codec.setVideoScalingMode(i);
    }

    @Override
    public final void releaseOutputBuffer(int i, boolean z) {
        this.codec.releaseOutputBuffer(i, z);
    }
}
