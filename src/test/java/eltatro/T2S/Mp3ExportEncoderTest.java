/*
 * Runs the export's WAV to MP3 step as the app does. A suspend factory is asked for the encoder of
 * the default MP3 spec, hand-made WAV files are encoded, and the result is checked by walking the
 * MPEG frames with NativeMp3Test.countLayer3Frames. The other tests cover the encoder's two early
 * failures: a sample width it rejects, and a WAV file that does not exist. Every test closes the
 * encoder in the end.
 */
package eltatro.T2S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContextWrapper;

import app.core.AudioEncoder;
import app.core.AudioSpec;
import app.core.Mp3Encoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The export's WAV to MP3 step: the encoder the factory picks for the default MP3 spec, over the lame-jni stand-in. */
public class Mp3ExportEncoderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A PCM WAV file of the given sample width holding the samples (scaled to that width). */
    private File wav(int bits, short[] samples) throws Exception {
        // Bytes per sample: 2 for 16-bit, 3 for 24-bit.
        int width = bits / 8;
        ByteBuffer b = ByteBuffer.allocate(44 + samples.length * width).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples.length * width).put("WAVE".getBytes());
        // Byte rate is 22050 * width and block align is width, as for one channel.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(22050)
                .putInt(22050 * width).putShort((short) width).putShort((short) bits);
        b.put("data".getBytes()).putInt(samples.length * width);
        for (short s : samples) {
            // wider samples get zero low bytes under the 16-bit value
            b.put(new byte[width - 2]).putShort(s);
        }
        File f = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
        return f;
    }

    private static short[] sine(int count) {
        short[] s = new short[count];
        for (int i = 0; i < count; i++) {
            // One second of 22050 samples is 440 Hz at amplitude 12000.
            s[i] = (short) (Math.sin(2 * Math.PI * 440 * i / 22050) * 12000);
        }
        return s;
    }

    private static AudioEncoder createEncoder() throws Exception {
        // The factory is a suspend function: runBlocking supplies its continuation and returns the
        // result as Object, hence the cast.
        return (AudioEncoder) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> AudioEncoder.Factory.createEncoder(new ContextWrapper(null), new AudioSpec.Mp3Spec(), continuation));
    }

    @Test
    public void sineWavWithLeadingSilenceEncodesToMp3Frames() throws Exception {
        AudioEncoder encoder = createEncoder();
        assertTrue(encoder instanceof Mp3Encoder);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The second argument, 0.5F, adds the half second of leading silence that makes the 1.5 s
        // below.
        encoder.encode(wav(16, sine(22050)), 0.5F, out);
        encoder.close();
        // 1.5 s at 22.05 kHz, 128 kbit/s: 57.4 frames of 576 samples, with LAME's tag frame and padding about 60
        int frames = NativeMp3Test.countLayer3Frames(out.toByteArray(), 22050);
        // The window of 58 to 62 frames absorbs the encoder's padding and tag frame.
        assertTrue("frames " + frames, frames >= 58 && frames <= 62);
    }

    @Test
    public void wavOf24BitSamplesIsUnsupported() throws Exception {
        AudioEncoder encoder = createEncoder();
        try {
            // A 24-bit file of 2205 samples, a tenth of a second.
            encoder.encode(wav(24, sine(2205)), 0F, new ByteArrayOutputStream());
            fail();
        } catch (Mp3Encoder.UnsupportedFormatException e) {
            // The message lists the format code, channel count and bit width read from the header.
            assertEquals("Unsupported format: formatCode 1; channels 1; bit 24;", e.getMessage());
        } finally {
            encoder.close();
        }
    }

    @Test
    public void missingWavFileFailsBeforeAnyOutput() throws Exception {
        AudioEncoder encoder = createEncoder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // This file is never created in the temporary folder.
            encoder.encode(new File(folder.getRoot(), "gone.wav"), 0.5F, out);
            fail();
        } catch (Exception e) {
            // thrown unwrapped though encode declares no checked exception
            assertTrue(e instanceof FileNotFoundException);
            assertEquals("Wav file not exist", e.getMessage());
            // The failure comes before a single byte is written to the output.
            assertEquals(0, out.size());
        } finally {
            encoder.close();
        }
    }
}
