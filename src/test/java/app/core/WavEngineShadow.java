/*
 * Robolectric shadow of TextToSpeech whose synthesizeToFile builds the whole WAV image in one
 * little-endian buffer, with the 44-byte header first and then one sample per slot. It writes that
 * buffer to the given file and only then calls the listener's start and done, so code waiting on
 * onDone always finds a complete file.
 */
package app.core;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Stand-in for a TTS engine's audio: Robolectric's TextToSpeech writes the text itself into the
 * file of synthesizeToFile; this one writes what an engine writes there, a PCM WAV file (16-bit
 * mono, 22050 Hz, 60 ms of tone for each letter or digit, silence for the rest), and reports the
 * utterance done.
 */
@Implements(TextToSpeech.class)
public class WavEngineShadow extends ShadowTextToSpeech {
    static final int RATE = 22050;

    @Implementation
    @Override
    protected int synthesizeToFile(CharSequence text, Bundle params, File file, String utteranceId) throws IOException {
        // 22050 * 60 / 1000 = 1323 samples for each character of the text.
        int per = RATE * 60 / 1000;
        // Two characters give 2646 samples, which is 5292 data bytes and a file of 5336 bytes.
        int count = text.length() * per;
        ByteBuffer b = ByteBuffer.allocate(44 + count * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes, so it is 36 header bytes plus the
        // data.
        b.put("RIFF".getBytes()).putInt(36 + count * 2).put("WAVE".getBytes());
        // PCM format 1 with one channel; the byte rate RATE * 2 and block align 2 follow from one
        // 16-bit channel.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE)
                .putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(count * 2);
        for (int i = 0; i < count; i++) {
            // i / per picks the character whose 1323-sample slice holds sample i.
            char c = text.charAt(i / per);
            // 'a' is 97, and 97 % 26 = 19, so 150 + 19 * 20 = 530 Hz; the tones range from 150 to
            // 650 Hz.
            double hz = 150 + (Character.toLowerCase(c) % 26) * 20;
            // Amplitude 8000 keeps the tone well inside the 16-bit range; a character that is
            // neither a letter nor a digit writes 0.
            b.putShort(Character.isLetterOrDigit(c) ? (short) (Math.sin(2 * Math.PI * hz * i / RATE) * 8000) : 0);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        UtteranceProgressListener listener = getUtteranceProgressListener();
        if (listener != null) {
            listener.onStart(utteranceId);
            listener.onDone(utteranceId);
        }
        return TextToSpeech.SUCCESS;
    }
}
