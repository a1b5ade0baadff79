/*
 * Drops a configured number of frames from the start of a stream and holds back the newest bytes
 * up to a configured end size. onFlush, after onConfigure, sizes endBuffer and the start skip from
 * trimEndFrames and trimStartFrames. queueInput then skips start bytes, emits everything beyond
 * what endBuffer must keep, and stores the newest bytes there. Held bytes are either dropped by
 * onQueueEndOfStream or emitted by getOutput once the base reports ended. trimmedFrameCount totals
 * the frames dropped.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TrimmingAudioProcessor extends AudioProcessorBase {
    public int trimStartFrames;
    public int trimEndFrames;
    public boolean isActive;
    public byte[] endBuffer;
    /**
     * Counted in bytes, not frames: onFlush sets it to trimStartFrames times bytesPerFrame.
     */
    public int pendingTrimFrames;
    /**
     * Bytes currently held at the front of endBuffer, oldest first.
     */
    public int bufferedEndBytes;
    public long trimmedFrameCount;

    public TrimmingAudioProcessor() {
        endBuffer = AudioUtil.EMPTY_BYTES;
    }

    @Override
    public final AudioFormat onConfigure(AudioFormat inputAudioFormat) throws UnhandledFormatException {
        if (inputAudioFormat.encoding != 2) {
            throw new UnhandledFormatException(inputAudioFormat);
        }
        isActive = true;
        // With both trims zero this reports NOT_SET instead of the input format.
        return (trimStartFrames == 0 && trimEndFrames == 0) ? AudioFormat.NOT_SET : inputAudioFormat;
    }

    @Override
    public final void onFlush() {
        // isActive is set only by onConfigure, so the buffers are rebuilt once per configuration
        // and later flushes just clear the held bytes. Example: trimEndFrames 2 at 4 bytes per
        // frame gives an 8-byte endBuffer.
        if (isActive) {
            isActive = false;
            endBuffer = new byte[trimEndFrames * inputFormat.bytesPerFrame];
            pendingTrimFrames = trimStartFrames * inputFormat.bytesPerFrame;
        }
        bufferedEndBytes = 0;
    }

    @Override
    public final void onReset() {
        endBuffer = AudioUtil.EMPTY_BYTES;
    }

    @Override
    public final void onQueueEndOfStream() {
        // Held bytes are counted as trimmed and dropped only while isActive is set, that is
        // between onConfigure and the next onFlush.
        if (isActive) {
            int i = bufferedEndBytes;
            if (i > 0) {
                trimmedFrameCount += i / inputFormat.bytesPerFrame;
            }
            bufferedEndBytes = 0;
        }
    }

    @Override
    public final void queueInput(ByteBuffer buffer) {
        int position = buffer.position();
        int limit = buffer.limit();
        int remaining = limit - position;
        if (remaining == 0) {
            return;
        }
        // Start bytes are skipped first, and input consumed entirely by the skip produces no
        // output buffer.
        int skip = Math.min(remaining, pendingTrimFrames);
        trimmedFrameCount += skip / inputFormat.bytesPerFrame;
        pendingTrimFrames -= skip;
        ((Buffer) buffer).position(position + skip);
        if (pendingTrimFrames > 0) {
            return;
        }
        int remaining2 = remaining - skip;
        // Output is whatever exceeds endBuffer.length once new bytes join the held ones, oldest
        // first. Example: an 8-byte endBuffer with 8 held and 12 new emits 12, all 8 held plus 4
        // new, and the last 8 new become held. When the total fits, clamping makes drain and trim
        // zero and every new byte is held.
        int outputSize = (bufferedEndBytes + remaining2) - endBuffer.length;
        ByteBuffer output = replaceOutputBuffer(outputSize);
        int drain = AudioUtil.clamp(outputSize, 0, bufferedEndBytes);
        output.put(endBuffer, 0, drain);
        // The input limit is narrowed so put copies only trim bytes, then restored to its old
        // value.
        int trim = AudioUtil.clamp(outputSize - drain, 0, remaining2);
        ((Buffer) buffer).limit(buffer.position() + trim);
        output.put(buffer);
        ((Buffer) buffer).limit(limit);
        int remaining3 = remaining2 - trim;
        bufferedEndBytes -= drain;
        byte[] newEndBuffer = endBuffer;
        // Shifts the still-held bytes to the front before the rest of the input is appended after
        // them.
        System.arraycopy(newEndBuffer, drain, newEndBuffer, 0, bufferedEndBytes);
        buffer.get(endBuffer, bufferedEndBytes, remaining3);
        bufferedEndBytes += remaining3;
        ((Buffer) output).flip();
    }

    @Override
    public final ByteBuffer getOutput() {
        // Once the base reports ended, held bytes go out in one final buffer, and isEnded stays
        // false until that has happened.
        if (super.isEnded()) {
            int i2 = bufferedEndBytes;
            if (i2 > 0) {
                ((Buffer) replaceOutputBuffer(i2).put(endBuffer, 0, bufferedEndBytes)).flip();
                bufferedEndBytes = 0;
            }
        }
        return super.getOutput();
    }

    @Override
    public final boolean isEnded() {
        return super.isEnded() && bufferedEndBytes == 0;
    }
}
