/*
 * Drives LameEncoder directly and verifies what it writes. countLayer3Frames walks the output one
 * MPEG audio header at a time, deriving each frame's length from the header's bitrate, sample rate
 * and padding bit. It asserts that every frame is layer III at the expected rate and that the
 * frames end exactly at the end of the stream. Mp3ExportEncoderTest uses the same helper.
 */
package eltatro.T2S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eltatro.audio.lame.Encoder;
import eltatro.audio.lame.LameEncoder;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The LAME encoder class over the lame-jni stand-in. */
public class NativeMp3Test {

    /**
     * The bitrates in kbit/s, indexed by the header's 4-bit bitrate field; V1 is MPEG-1 and V2 is
     * MPEG-2.
     */
    private static final int[] V1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] V2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    /** Walks the MPEG audio layer III frames from the start; returns their count, fails on anything else. */
    static int countLayer3Frames(byte[] mp3, int sampleRate) {
        int frames = 0, pos = 0;
        while (pos + 4 <= mp3.length) {
            // The four header bytes read as one big-endian int.
            int h = (mp3[pos] & 255) << 24 | (mp3[pos + 1] & 255) << 16 | (mp3[pos + 2] & 255) << 8 | (mp3[pos + 3] & 255);
            // The top 11 bits of a frame header are all ones.
            assertEquals("frame sync at " + pos, 0x7FF, h >>> 21);
            // The layer field in bits 17–18 is 1 for layer III.
            assertEquals("layer III at " + pos, 1, h >>> 17 & 3);
            // Version bits 19–20 equal to 3 mean MPEG-1; every other value uses the V2 tables.
            boolean v1 = (h >>> 19 & 3) == 3;
            int kbps = (v1 ? V1_KBPS : V2_KBPS)[h >>> 12 & 15];
            int rate = (v1 ? new int[] {44100, 48000, 32000} : new int[] {22050, 24000, 16000})[h >>> 10 & 3];
            assertEquals(sampleRate, rate);
            // The frame length is 144 (MPEG-1) or 72 (MPEG-2) times the bitrate in bit/s, divided
            // by the rate, plus the padding bit. At 64 kbit/s and 22050 Hz that is 72 * 64000 /
            // 22050 = 208 bytes, or 209 with padding.
            pos += (v1 ? 144 : 72) * kbps * 1000 / rate + (h >>> 9 & 1);
            frames++;
        }
        // Any trailing or misaligned bytes leave pos short of the length and fail here.
        assertEquals("frames fill the stream", mp3.length, pos);
        return frames;
    }

    @Test
    public void sineEncodesToMp3Frames() throws Exception {
        LameEncoder encoder = new LameEncoder();
        // Encoding at 22050 Hz with a constant 64 kbit/s, matching the 22050 rate that
        // countLayer3Frames checks below.
        encoder.open(new Encoder.Input(22050), new Encoder.Output(22050, new Encoder.ConstantBitRate(64), 3, 1));
        // one second of 440 Hz, 16-bit little-endian mono, in chunks as Mp3Encoder passes them
        byte[] pcm = new byte[22050 * 2];
        for (int i = 0; i < 22050; i++) {
            short s = (short) (Math.sin(2 * Math.PI * 440 * i / 22050) * 12000);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Chunks of 4096 bytes, 2048 samples each; the last chunk holds the remaining 3140 bytes.
        for (int off = 0; off < pcm.length; off += 4096) {
            byte[] chunk = java.util.Arrays.copyOfRange(pcm, off, Math.min(pcm.length, off + 4096));
            // The same chunk is passed as both input buffers; the return value is the byte count
            // written into buffer.
            int n = encoder.encodeShort(chunk, chunk, chunk.length, buffer);
            assertTrue(n >= 0);
            out.write(buffer, 0, n);
        }
        // flush writes out the frames still held by the encoder; without it the stream would come
        // up short.
        out.write(buffer, 0, encoder.flush(buffer));
        encoder.destroy();
        // 22050 samples are 19.1 frames of 1152 at 22.05 kHz (576 a frame for MPEG-2): about 39 with the tag frame
        int frames = countLayer3Frames(out.toByteArray(), 22050);
        assertTrue("frames " + frames, frames >= 38 && frames <= 42);
    }
}
