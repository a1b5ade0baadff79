/*
 * Implements Encoder over a native encoder reached through the handle field, where 0 means none is
 * open. open creates and configures the native side from Input and Output. Each encode method
 * checks the handle and, in most cases, a byte-length multiple before forwarding to Native, and
 * destroy closes the encoder. Every method is synchronized on the instance, so configuring,
 * encoding and closing the shared handle never overlap across threads.
 */
package eltatro.audio.lame;

public final class LameEncoder implements Encoder {
    /**
     * Value returned by Native.create; nonzero from open until destroy.
     */
    public long handle = 0;

    @Override
    public final synchronized int encodeShort(byte[] left, byte[] right, int samples, byte[] buffer) {
        // Each encode and flush call throws IllegalStateException until open has set the handle.
        if (handle == 0) {
            throw new IllegalStateException();
        } else if ((samples % 2) != 0) {
            throw new IllegalArgumentException(); // sizeof(SAMPLE) = 2
        }

        // Returns the native result as is, without checking it.
        return Native.encode(handle, left, right, samples, buffer);
    }

    @Override
    public final synchronized int encodeInterleaved(int length, byte[] pcm, byte[] buffer) {
        if (handle == 0) {
            throw new IllegalStateException();
        } else if ((length % 4) != 0) {
            throw new IllegalArgumentException(); // sizeof(SAMPLE) = 2, two channels
        }

        // Native takes the array before the length, the reverse of this method's parameter order.
        return Native.encodeInterleaved(handle, pcm, length, buffer);
    }

    @Override
    public final synchronized int encodeByte(byte[] left, byte[] right, int samples, byte[] buffer) {
        if (handle == 0) {
            throw new IllegalStateException();
        }
        
        return Native.encodeByte(handle, left, right, samples, buffer);
    }

    @Override
    public final synchronized int encodeInterleavedByte(int length, byte[] pcm, byte[] buffer) {
        if (handle == 0) {
            throw new IllegalStateException();
        } else if ((length % 2) != 0) {
            throw new IllegalArgumentException(); // sizeof(SAMPLE) = 1, two channels
        }

        return Native.encodeInterleavedByte(handle, pcm, length, buffer);
    }

    @Override
    public final synchronized int encodeInt(byte[] left, byte[] right, int samples, byte[] buffer) {
        if (handle == 0) {
            throw new IllegalStateException();
        } else if ((samples % 4) != 0) {
            throw new IllegalArgumentException(); // sizeof(SAMPLE) = 4
        }

        return Native.encodeInt(handle, left, right, samples, buffer);
    }

    @Override
    public final synchronized int encodeInterleavedInt(int length, byte[] pcm, byte[] buffer) {
        if (handle == 0) {
            throw new IllegalStateException();
        } else if ((length % 8) != 0) {
            throw new IllegalArgumentException(); // sizeof(SAMPLE) = 4, two channels
        }

        return Native.encodeInterleavedInt(handle, pcm, length, buffer);
    }

    @Override
    public final synchronized int encodeFloat(byte[] left, byte[] right, int samples, byte[] buffer) {
        if (handle == 0) {
            throw new IllegalStateException();
        } else if ((samples % 4) != 0) {
            throw new IllegalArgumentException(); // sizeof(SAMPLE) = 4 (float)
        }

        return Native.encodeFloat(handle, left, right, samples, buffer);
    }

    @Override
    public final synchronized int encodeInterleavedFloat(int length, byte[] pcm, byte[] buffer) {
        if (handle == 0) {
            throw new IllegalStateException();
        } else if ((length % 8) != 0) {
            throw new IllegalArgumentException(); // sizeof(SAMPLE) = 4, two channels
        }

        return Native.encodeInterleavedFloat(handle, pcm, length, buffer);
    }

    @Override
    public final synchronized int encodeDouble(byte[] left, byte[] right, int samples, byte[] buffer) {
        if (handle == 0) {
            throw new IllegalStateException();
        } else if ((samples % 8) != 0) {
            throw new IllegalArgumentException(); // sizeof(SAMPLE) = 8 (double)
        }

        return Native.encodeDouble(handle, left, right, samples, buffer);
    }

    @Override
    public final synchronized int encodeInterleavedDouble(int length, byte[] pcm, byte[] buffer) {
        if (handle == 0) {
            throw new IllegalStateException();
        } else if ((length % 16) != 0) {
            throw new IllegalArgumentException(); // sizeof(SAMPLE) = 8, two channels
        }

        return Native.encodeInterleavedDouble(handle, pcm, length, buffer);
    }

    @Override
    public final synchronized int flush(byte[] b) {
        if (handle == 0) {
            throw new IllegalStateException();
        }

        // Returns the native flush result directly.
        return Native.flush(handle, b);
    }

    @Override
    public final synchronized void open(Input input, Output output) {
        // Reopening closes the earlier native encoder before creating a new one.
        if (handle != 0) {
            Native.close(handle);
        }

        handle = Native.create();

        Mode bitRateMode = output.bitRate;

        // Each Mode subclass maps to its own native setter, and Output's quality and mode are
        // passed to both.
        if (bitRateMode instanceof ConstantBitRate) {
            ConstantBitRate cbr = (ConstantBitRate) output.bitRate;
            Native.setOutputCbr(handle, output.sampleRate, cbr.bitRate, output.quality, output.mode);
        } else if (bitRateMode instanceof VariableBitRate) {
            VariableBitRate vbr = (VariableBitRate) output.bitRate;

            Native.setOutputVbr(
                    handle,
                    output.sampleRate,
                    vbr.mode,
                    vbr.meanBitRate,
                    vbr.minBitRate,
                    vbr.maxBitRate,
                    vbr.quality,
                    output.quality,
                    output.mode
            );
        } else {
            // Reached for a null Mode or for any Mode subclass other than the two handled.
            throw new AssertionError();
        }

        // Output mode 1 means one input channel, anything else two
        Native.setInput(handle, input.sampleRate, output.mode == 1 ? 1 : 2);

        // A result of -1 becomes IllegalArgumentException; the handle stays assigned, so destroy
        // or a later open still closes it.
        if (Native.initParams(handle) == -1) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final synchronized void destroy() {
        // Resetting to 0 turns a second destroy into a no-op and makes later encodes throw
        // IllegalStateException.
        if (handle != 0) {
            Native.close(handle);
            handle = 0;
        }
    }

}
