/*
 * Converts a WAV file into MP3 bytes on an OutputStream with a LAME Encoder. encode checks the
 * file, parses the header with WavReader, and opens the encoder with the file's sample rate and
 * the Mp3Spec settings. It may first feed constant bytes through writeSilence. It then reads the
 * data chunk in whole-frame pieces into pcmBuffer and routes each piece to the encode call that
 * matches format code, channel count and bit depth. Each call fills the shared mp3Buffer, whose
 * first n bytes go to the stream, and a -1 result aborts. Flush ends the data, and close destroys
 * the encoder.
 */
package app.core;

import android.os.RemoteException;

import eltatro.audio.lame.Encoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeoutException;

public final class Mp3Encoder implements AudioEncoder {
    public final Encoder lameEncoder;
    public final AudioSpec.Mp3Spec spec;
    /**
     * Reused by writeSilence and by the read loop in every encode call, so one instance must not
     * run two encodes at once.
     */
    public final ChunkBuffer pcmBuffer;
    /**
     * Receives the output of each encode or flush call; only the returned count of bytes is
     * written before the next call overwrites it.
     */
    public final byte[] mp3Buffer;

    public Mp3Encoder(Encoder encoder, AudioSpec.Mp3Spec mp3Spec) {
        this.lameEncoder = encoder;
        this.spec = mp3Spec;
        this.pcmBuffer = new ChunkBuffer();
        this.mp3Buffer = new byte[8192];
    }

    @Override
    public final void close() {
        // encode opens the encoder on every call but never destroys it; this is the only release.
        this.lameEncoder.destroy();
    }

    @Override
    public final void encode(File file, float silenceSeconds, OutputStream output) {
        try {
            // Checked up front so a missing file fails with this message rather than from the
            // stream constructor.
            if (!file.exists()) {
                throw new FileNotFoundException("Wav file not exist");
            }
            FileInputStream input = new FileInputStream(file);
            Throwable failure = null;
            try {
                // The loop below reads sample bytes straight from input, so the header parse must
                // leave the stream at the start of the data chunk.
                WavReader reader = WavReader.Factory.read(new BinaryReader(input));
                WavFormat format = reader.format;
                // The input side takes the WAV sample rate cast to int; the output side takes the
                // spec's rate, constant bit rate and quality. Opening before writeSilence lets the
                // silence use the same settings.
                this.lameEncoder.open(new Encoder.Input((int) format.sampleRate),
                        new Encoder.Output(this.spec.sampleRate, new Encoder.ConstantBitRate(this.spec.bitRate),
                                this.spec.quality, 1));
                // Zero, negative and NaN durations add nothing.
                if (silenceSeconds > 0.0F) {
                    writeSilence(silenceSeconds, format.sampleRate, output);
                }
                ChunkBuffer chunk = this.pcmBuffer;
                int blockAlign = format.blockAlign;
                byte[] data = chunk.data;
                // A frame must be at least one byte and must fit the buffer, otherwise no whole
                // frame could ever be read.
                if (blockAlign < 1 || data.length < blockAlign) {
                    throw new IllegalArgumentException();
                }
                chunk.frameSize = blockAlign;
                // Capacity is rounded down to whole frames: a 4096-byte array with blockAlign 6
                // gives 4092.
                chunk.capacity = data.length - data.length % blockAlign;
                chunk.remaining = reader.dataSize;
                while (true) {
                    // reads whole frames into the chunk buffer; a negative count marks the end of data
                    int count;
                    readChunk:
                    {
                        long remaining = chunk.remaining;
                        int wanted;
                        // Example: capacity 4092 with 1000 bytes left reads 1000, and 0 left ends
                        // the data; a negative remaining always asks for full capacity until the
                        // stream ends.
                        if (remaining >= 0L && chunk.capacity > remaining) {
                            if (remaining == 0L) {
                                count = -1;
                                break readChunk;
                            }
                            wanted = (int) remaining;
                        } else {
                            wanted = chunk.capacity;
                        }
                        int filled = 0;
                        // Keeps reading until the wanted size is reached, the stream ends, or the
                        // bytes so far form whole frames, so a short read that splits a frame is
                        // topped up.
                        do {
                            int toRead = wanted - filled;
                            if (toRead <= 0) {
                                break;
                            }
                            int read = input.read(chunk.data, filled, toRead);
                            if (read < 0) {
                                // End of stream with nothing read passes on read's -1 as the end
                                // marker; a partial read is kept and processed.
                                if (filled == 0) {
                                    count = read;
                                    break readChunk;
                                }
                                break;
                            }
                            filled += read;
                        } while (filled % chunk.frameSize != 0);
                        // Every byte read is deducted, including a trailing partial frame that the
                        // next lines drop from count: 1003 bytes with frame size 4 gives count
                        // 1000.
                        chunk.remaining -= (long) filled;
                        int frameSize = chunk.frameSize;
                        if (filled % frameSize != 0) {
                            count = filled - filled % frameSize;
                        } else {
                            count = filled;
                        }
                    }
                    if (count < 0) {
                        // Flush drains what the encoder still holds, and its bytes are written
                        // before the loop exits.
                        int flushed = this.lameEncoder.flush(this.mp3Buffer);
                        if (flushed == -1) {
                            throw new AudioExportException.MessageException("Lame return -1");
                        }
                        output.write(this.mp3Buffer, 0, flushed);
                        UnitValue localUnit = UnitValue.INSTANCE;
                        break;
                    }
                    int encoded;
                    int formatCode = format.formatCode;
                    // count is a byte count that is always a multiple of blockAlign. Mono calls
                    // pass the same array twice, and stereo calls use the interleaved variants.
                    // Code 1 accepts 8, 16 or 32 bits and code 3 accepts 32 or 64 bits; any other
                    // combination throws UnsupportedFormatException.
                    if (formatCode == 1) {
                        int channels = format.channels;
                        if (channels == 1) {
                            int bits = format.bitsPerSample;
                            if (bits == 8) {
                                encoded = this.lameEncoder.encodeByte(this.pcmBuffer.data, this.pcmBuffer.data, count, this.mp3Buffer);
                            } else if (bits == 16) {
                                encoded = this.lameEncoder.encodeShort(this.pcmBuffer.data, this.pcmBuffer.data, count, this.mp3Buffer);
                            } else if (bits == 32) {
                                encoded = this.lameEncoder.encodeInt(this.pcmBuffer.data, this.pcmBuffer.data, count, this.mp3Buffer);
                            } else {
                                throw new UnsupportedFormatException(format);
                            }
                        } else if (channels == 2) {
                            int bits = format.bitsPerSample;
                            if (bits == 8) {
                                encoded = this.lameEncoder.encodeInterleavedByte(count, this.pcmBuffer.data, this.mp3Buffer);
                            } else if (bits == 16) {
                                encoded = this.lameEncoder.encodeInterleaved(count, this.pcmBuffer.data, this.mp3Buffer);
                            } else if (bits == 32) {
                                encoded = this.lameEncoder.encodeInterleavedInt(count, this.pcmBuffer.data, this.mp3Buffer);
                            } else {
                                throw new UnsupportedFormatException(format);
                            }
                        } else {
                            throw new UnsupportedFormatException(format);
                        }
                    } else if (formatCode == 3) {
                        int channels = format.channels;
                        if (channels == 1) {
                            int bits = format.bitsPerSample;
                            if (bits == 32) {
                                encoded = this.lameEncoder.encodeFloat(this.pcmBuffer.data, this.pcmBuffer.data, count, this.mp3Buffer);
                            } else if (bits == 64) {
                                encoded = this.lameEncoder.encodeDouble(this.pcmBuffer.data, this.pcmBuffer.data, count, this.mp3Buffer);
                            } else {
                                throw new UnsupportedFormatException(format);
                            }
                        } else if (channels == 2) {
                            int bits = format.bitsPerSample;
                            if (bits == 32) {
                                encoded = this.lameEncoder.encodeInterleavedFloat(count, this.pcmBuffer.data, this.mp3Buffer);
                            } else if (bits == 64) {
                                encoded = this.lameEncoder.encodeInterleavedDouble(count, this.pcmBuffer.data, this.mp3Buffer);
                            } else {
                                throw new UnsupportedFormatException(format);
                            }
                        } else {
                            throw new UnsupportedFormatException(format);
                        }
                    } else {
                        throw new UnsupportedFormatException(format);
                    }
                    if (encoded == -1) {
                        throw new AudioExportException.MessageException("Lame return -1");
                    }
                    output.write(this.mp3Buffer, 0, encoded);
                }
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                // Closes input; if closing throws while another failure is in flight, the close
                // error is added to that failure as suppressed.
                kotlin.io.CloseableKt.closeFinally(input, failure);
            }
        } catch (Throwable e) {
            // Rethrows everything unwrapped, checked IOException included, so callers see the
            // original exception type.
            throw sneakyThrow(e);
        }
    }

    /**
     * Encodes a count of seconds * sampleRate through encodeByte, using a buffer filled with -128.
     * Each call takes at most the whole pcmBuffer, and each result goes to output. This overwrites
     * pcmBuffer's contents.
     */
    public final void writeSilence(float seconds, long sampleRate, OutputStream output)
            throws RemoteException, IOException, InterruptedException, TimeoutException {
        // The product is truncated toward zero: 0.5 s at 22050 gives 11025, which with an
        // 8192-byte buffer would be one full call plus one of 2833.
        int remaining = (int) (seconds * sampleRate);
        byte[] data = this.pcmBuffer.data;
        Arrays.fill(data, (byte) -128);
        for (; remaining > 0; remaining -= data.length) {
            int encoded;
            if (remaining < data.length) {
                encoded = this.lameEncoder.encodeByte(data, data, remaining, this.mp3Buffer);
            } else {
                encoded = this.lameEncoder.encodeByte(data, data, data.length, this.mp3Buffer);
            }
            if (encoded == -1) {
                throw new AudioExportException.MessageException("Lame return -1");
            }
            output.write(this.mp3Buffer, 0, encoded);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The message lists format code, channel count and bits per sample, so the rejected
     * combination is visible.
     */
    public static final class UnsupportedFormatException extends AudioExportException.MessageException {
        public UnsupportedFormatException(WavFormat wavFormat) {
            super(StringBuilders.appendAndBuild(StringBuilderFactory.create("Unsupported format: formatCode ").append(wavFormat.formatCode)
                    .append("; channels ").append(wavFormat.channels).append("; bit "), wavFormat.bitsPerSample, ';'));
        }
    }
}
