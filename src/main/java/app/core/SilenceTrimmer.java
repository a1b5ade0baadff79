/*
 * Audio processor that shortens silent stretches in a 16-bit sample stream. A sample counts as
 * noise when its magnitude exceeds 1024. queueInput runs a three-state machine: state 0 copies
 * noisy audio out, state 1 collects possible silence in maybeSilenceBuffer, and state 2 drops
 * silence while keeping its last bytes in paddingBuffer. onFlush sizes both buffers from the input
 * format and resets the state, so it must run after configuration and before any input.
 */
package app.core;

import java.nio.ByteBuffer;

public final class SilenceTrimmer extends BaseAudioProcessor {
    public int bytesPerFrame;
    public boolean enabled;
    public long frameCount;
    /**
     * Number of bytes currently held in maybeSilenceBuffer, whose capacity is 150 ms of whole
     * frames.
     */
    public int maybeSilenceBufferSize;
    public byte[] maybeSilenceBuffer = PlatformUtil.EMPTY_BYTE_ARRAY;
    public int paddingBufferSize;
    public byte[] paddingBuffer = PlatformUtil.EMPTY_BYTE_ARRAY;
    /**
     * Set true whenever output of nonzero size is produced, and cleared only by onFlush.
     */
    public boolean reachedEndOfStream;
    /**
     * Holds 0, 1 or 2. Any value other than 0 or 1 behaves as state 2.
     */
    public int state;

    @Override
    public final AudioFormat onConfigure(AudioFormat audioFormat) throws UnhandledAudioFormatException {
        // Only encoding value 2 is accepted and any other throws. When the processor is disabled,
        // NOT_SET is returned instead of the format.
        if (audioFormat.encoding == 2) {
            return this.enabled ? audioFormat : AudioFormat.NOT_SET;
        } else {
            throw new UnhandledAudioFormatException(audioFormat);
        }
    }

    @Override
    public final void onFlush() {
        if (this.enabled) {
            this.bytesPerFrame = this.inputAudioFormat.bytesPerFrame;
            // Sizes are whole frames, and the long multiply avoids int overflow. At 44100 Hz with
            // 4-byte frames, the silence buffer is 6615 frames (26460 bytes) and the 20 ms padding
            // is 882 frames (3528 bytes).
            int round = ((int) ((((long) this.inputAudioFormat.sampleRate) * 150000) / 1000000)) * this.bytesPerFrame;
            // Arrays are reallocated only when their size changes, so repeated flushes at one
            // format reuse them.
            if (this.maybeSilenceBuffer.length != round) {
                this.maybeSilenceBuffer = new byte[round];
            }
            round = ((int) ((((long) this.inputAudioFormat.sampleRate) * 20000) / 1000000)) * this.bytesPerFrame;
            this.paddingBufferSize = round;
            if (this.paddingBuffer.length != round) {
                this.paddingBuffer = new byte[round];
            }
        }
        // These resets run even when the processor is disabled, so input always starts in state 0.
        this.state = 0;
        this.frameCount = 0;
        this.maybeSilenceBufferSize = 0;
        this.reachedEndOfStream = false;
    }

    @Override
    public final void onQueueEndOfStream() {
        // Possible-silence bytes still held are emitted so they are not lost at end of input.
        if (this.maybeSilenceBufferSize > 0) {
            output(this.maybeSilenceBufferSize, this.maybeSilenceBuffer);
        }
        // If no output has been produced, one padding's worth of frames is added to frameCount.
        if (!this.reachedEndOfStream) {
            this.frameCount += (long) (this.paddingBufferSize / this.bytesPerFrame);
        }
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        // The loop stops when input is used up or when an earlier output buffer has not been
        // drained, so each pass produces at most one output buffer.
        while (byteBuffer.hasRemaining() && !this.outputBuffer.hasRemaining()) {
            int position;
            int findNoisePosition;
            int limit;
            switch (this.state) {
                case 0:
                    limit = byteBuffer.limit();
                    // At most one silence-buffer length of input is examined at a time.
                    byteBuffer.limit(Math.min(limit, byteBuffer.position() + this.maybeSilenceBuffer.length));
                    // Scan backwards for the last sample above the noise threshold.
                    int scan = byteBuffer.limit();
                    while (true) {
                        scan -= 2;
                        if (scan < byteBuffer.position()) {
                            findNoisePosition = byteBuffer.position();
                            break;
                        }
                        if (Math.abs(byteBuffer.getShort(scan)) > 1024) {
                            // Rounds down to the start of the frame holding the sample, then adds
                            // one frame so the whole noisy frame is included. With 4-byte frames,
                            // a hit at byte 10 gives 8 + 4 = 12.
                            findNoisePosition = scan / this.bytesPerFrame * this.bytesPerFrame + this.bytesPerFrame;
                            break;
                        }
                    }
                    // With no noise in the window, input is left unconsumed and state 1 takes
                    // over.
                    if (findNoisePosition == byteBuffer.position()) {
                        this.state = 1;
                    } else {
                        // Everything up to the end of the last noisy frame goes straight to
                        // output. Any silent tail after it stays in the input for state 1.
                        byteBuffer.limit(findNoisePosition);
                        position = byteBuffer.remaining();
                        ByteBuffer replaceOutputBuffer = replaceOutputBuffer(position);
                        replaceOutputBuffer.put(byteBuffer);
                        replaceOutputBuffer.flip();
                        if (position > 0) {
                            this.reachedEndOfStream = true;
                        }
                    }
                    // Restores the limit changed above. Every state does this before leaving.
                    byteBuffer.limit(limit);
                    break;
                case 1:
                    limit = byteBuffer.limit();
                    findNoisePosition = findNoisePosition(byteBuffer);
                    position = findNoisePosition - byteBuffer.position();
                    int length = this.maybeSilenceBuffer.length - this.maybeSilenceBufferSize;
                    // Buffering continues when there is no noise in the rest of the input, or when
                    // the silence reaches the buffer's remaining room. Otherwise noise arrives
                    // before the buffer fills, so the held bytes were a short pause: they are
                    // emitted unchanged and state 0 resumes.
                    if (findNoisePosition >= limit || position >= length) {
                        length = Math.min(position, length);
                        byteBuffer.limit(byteBuffer.position() + length);
                        byteBuffer.get(this.maybeSilenceBuffer, this.maybeSilenceBufferSize, length);
                        this.maybeSilenceBufferSize += length;
                        // A full buffer means at least 150 ms of silence. Its last padding's worth
                        // is kept and state 2 starts dropping.
                        if (this.maybeSilenceBufferSize == this.maybeSilenceBuffer.length) {
                            // After earlier output, the buffer's first padding length is emitted
                            // as lead-out and both paddings are left out of frameCount: (26460 -
                            // 7056) / 4 = 4851. Without earlier output, only one padding is left
                            // out: (26460 - 3528) / 4 = 5733.
                            if (this.reachedEndOfStream) {
                                output(this.paddingBufferSize, this.maybeSilenceBuffer);
                                this.frameCount += (long) ((this.maybeSilenceBufferSize - (this.paddingBufferSize * 2)) / this.bytesPerFrame);
                            } else {
                                this.frameCount += (long) ((this.maybeSilenceBufferSize - this.paddingBufferSize) / this.bytesPerFrame);
                            }
                            // The input has no bytes remaining here, so min is 0 and paddingBuffer
                            // receives the last paddingBufferSize bytes of maybeSilenceBuffer.
                            outputFromRollingBuffer(byteBuffer, this.maybeSilenceBuffer, this.maybeSilenceBufferSize);
                            this.maybeSilenceBufferSize = 0;
                            this.state = 2;
                        }
                        byteBuffer.limit(limit);
                        break;
                    } else {
                        output(this.maybeSilenceBufferSize, this.maybeSilenceBuffer);
                        this.maybeSilenceBufferSize = 0;
                        this.state = 0;
                        byteBuffer.limit(limit);
                        break;
                    }
                default:
                    limit = byteBuffer.limit();
                    // Silence up to the next noisy frame, or the whole input, is dropped and its
                    // frames are added to frameCount. paddingBuffer keeps the newest bytes of that
                    // silence.
                    findNoisePosition = findNoisePosition(byteBuffer);
                    byteBuffer.limit(findNoisePosition);
                    this.frameCount += (long) (byteBuffer.remaining() / this.bytesPerFrame);
                    outputFromRollingBuffer(byteBuffer, this.paddingBuffer, this.paddingBufferSize);
                    // When noise appears, the kept padding is emitted as lead-in, and state 0
                    // resumes at the noisy frame.
                    if (findNoisePosition < limit) {
                        output(this.paddingBufferSize, this.paddingBuffer);
                        this.state = 0;
                    }
                    byteBuffer.limit(limit);
                    break;
            }
        }
    }

    @Override
    public final void onReset() {
        // Returns to the unconfigured state with empty arrays; the next onFlush sizes them again.
        this.enabled = false;
        this.paddingBufferSize = 0;
        this.maybeSilenceBuffer = PlatformUtil.EMPTY_BYTE_ARRAY;
        this.paddingBuffer = PlatformUtil.EMPTY_BYTE_ARRAY;
    }

    @Override
    public final boolean isActive() {
        return this.enabled;
    }

    /**
     * Returns the start of the first frame holding a sample above 1024 in magnitude, or the limit
     * when there is none. With 4-byte frames, a hit at byte 10 returns 8. Reads are absolute, so
     * the position does not move.
     */
    public final int findNoisePosition(ByteBuffer byteBuffer) {
        for (int position = byteBuffer.position(); position < byteBuffer.limit(); position += 2) {
            if (Math.abs(byteBuffer.getShort(position)) > 1024) {
                return (position / this.bytesPerFrame) * this.bytesPerFrame;
            }
        }
        return byteBuffer.limit();
    }

    public final void output(int size, byte[] data) {
        replaceOutputBuffer(size).put(data, 0, size).flip();
        if (size > 0) {
            this.reachedEndOfStream = true;
        }
    }

    /**
     * Makes paddingBuffer end with the newest bytes. The last kept bytes of source move to the
     * front, then the final min bytes of input are appended, leaving the input fully consumed.
     * With padding 3528 and 1000 input bytes, 2528 bytes come from source. When source is
     * paddingBuffer itself, System.arraycopy handles the overlap.
     */
    public final void outputFromRollingBuffer(ByteBuffer byteBuffer, byte[] source, int end) {
        int min = Math.min(byteBuffer.remaining(), this.paddingBufferSize);
        int kept = this.paddingBufferSize - min;
        System.arraycopy(source, end - kept, this.paddingBuffer, 0, kept);
        byteBuffer.position(byteBuffer.limit() - min);
        byteBuffer.get(this.paddingBuffer, kept, min);
    }
}
