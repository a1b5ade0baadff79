package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import app.core.EngineList;
import app.core.EngineRegistry;
import app.core.PlaybackDevice;
import app.core.Player;
import app.core.TtsSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * A second installed engine, a voice, a rate and a pitch chosen on the app's player reach the
 * engine that speaks the next text.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineChoiceTest {

    @Test
    public void chosenEngineVoiceRateAndPitchReachTheNextSpeech() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("org.example.tts", "org.example.tts.EngineService");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter("android.intent.action.TTS_SERVICE"));

        Player player = EngineRegistry.delegate;
        EngineList engines = player.taskQueue();
        engines.refresh();
        List<String> packages = new ArrayList<>();
        for (PlaybackDevice engine : engines.all()) packages.add(engine.getEnginePackage());
        assertEquals(List.of("com.android.tts", "org.example.tts"), packages);

        player.setSelection(engines.find("org.example.tts"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("org.example.tts", ReflectionHelpers.getField(tts, "mRequestedEngine"));
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        player.getSpeed().setValue(2f);
        player.getPitch().setValue(0.5f);
        Voice voice = new Voice("en-us-x-test", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, Set.of());
        player.setTimeline(voice);
        player.speak("Hello.", "test");
        shadowOf(Looper.getMainLooper()).idle();

        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(200, params.getInt("rate"));
        assertEquals(50, params.getInt("pitch"));
        assertEquals(voice, shadowOf(tts).getCurrentVoice());
        assertEquals("Hello", shadowOf(tts).getLastSpokenText().trim());
        // The rate is kept for the next start.
        assertEquals(2f, new TtsSettings(app).rate.getValue(), 0f);
    }
}
