/*
 * Built for one engine. It reads the engine package from the device adapter and has the adapter
 * create the TextToSpeech, whose init result arrives later through initListener.
 */
package app.core;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * One engine's TextToSpeech, made by its engine adapter.
 */
public final class TtsManager {
    public final PlaybackDevice device;
    public final String engineName;
    public final TextToSpeech tts;

    public TtsManager(Context context, PlaybackDevice device, TextToSpeech.OnInitListener initListener) {
        this.device = device;
        this.engineName = device.getEnginePackage();
        this.tts = device.createTextToSpeech(context, initListener);
    }
}
