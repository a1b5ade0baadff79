package app.core;

import java.nio.ByteBuffer;

public final class PcmEncodingConverter extends AudioProcessorBase {

    /**
     * Output is always encoding 2 with the input's sample rate and channel count. Input already in
     * encoding 2 returns NOT_SET; encodings other than 3, 4 and the three large constants throw.
     */
    @Override
    public final StreamFormat onConfigure(StreamFormat inputAudioFormat) throws UnhandledFormatException {
        int encoding = inputAudioFormat.encoding;
        if (encoding != 3) {
            if (encoding == 2) {
                return StreamFormat.NOT_SET;
            }
            if (encoding != 268435456 && encoding != 536870912 && encoding != 805306368 && encoding != 4) {
                throw new UnhandledFormatException(inputAudioFormat);
            }
        }

        return new StreamFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 2);
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int remaining = limit - position;
        int encoding = pendingInputFormat.encoding;
        int sampleCount;
        // Output byte count for the input bytes, e.g. for 6 input bytes: case 3 gives 12, cases 4
        // and 805306368 give 3, 268435456 gives 6, 536870912 gives 4.
        switch (encoding) {
            case 3:
                sampleCount = remaining * 2;
                break;
            case 4:
                sampleCount = remaining / 2;
                break;
            case 268435456:
                sampleCount = remaining;
                break;
            case 536870912:
                sampleCount = ((remaining / 3) * 2);
                break;
            case 805306368:
                sampleCount = remaining / 2;
                break;
            default:
                throw new IllegalStateException();
        }
        // Get an output buffer sized for the converted samples.
        ByteBuffer buffer = replaceOutputBuffer(sampleCount);
        switch (pendingInputFormat.encoding) {
            case 3:
                // Unsigned 8-bit input: put 0 as the low byte and the re-centred input byte as the high byte.
                for (int i = position; i < limit; i++) {
                    buffer.put((byte) 0);
                    buffer.put((byte) ((inputBuffer.get(i) & 0xFF) - 128));
                }
                break;
            // Floats are clamped to [-1, 1] first; 0.5 becomes 16383 and 1.5 becomes 32767.
            case 4:
                // Line from position to limit-1, step 4
                for (int i = position; i < limit; i += 4) {
                    // Convert the float to a 16bit signed integer between -Short.MAX_VALUE and Short.MAX_VALUE
                    short value = (short) (Math.max(-1f, Math.min(inputBuffer.getFloat(i), 1f)) * Short.MAX_VALUE);
                    // Line from low to high bytes
                    buffer.put((byte) (value & 0xFF));
                    buffer.put((byte) ((value >> 8) & 0xFF));
                }
                break;
            case 805306368:
                while (position < limit) {
                    // Each sample is 4 bytes; keep the two high bytes
                    buffer.put(inputBuffer.get(position + 2));
                    buffer.put(inputBuffer.get(position + 3));
                    position += 4;
                }
                break;
            case 536870912:
                while (position < limit) {
                    // Each sample is 3 bytes; keep the two high bytes
                    buffer.put(inputBuffer.get(position + 1));
                    buffer.put(inputBuffer.get(position + 2));
                    position += 3;
                }
                break;
            case 268435456:
                // Swap the byte order of each 16-bit sample
                while (position < limit) {
                    buffer.put(inputBuffer.get(position + 1));
                    buffer.put(inputBuffer.get(position));
                    position += 2;
                }
                break;
            default:
                throw new IllegalStateException();
        }

        // Input is read by absolute index, so the whole range is marked consumed only here, after
        // conversion.
        inputBuffer.position(inputBuffer.limit());
        buffer.flip();
    }

}
