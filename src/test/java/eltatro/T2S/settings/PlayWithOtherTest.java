/*
 * Checks that the play-with-other setting decides whether speaking requests audio focus. The
 * setting is changed through the settings view model on the shared player, and the shadow
 * AudioManager's last focus request is read after each speech.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.core.EngineRegistry;
import eltatro.T2S.tts.settings.playwithother.AllowPlayWithOtherSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * With play-with-other on, the player speaks without taking the audio focus from other apps.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayWithOtherTest {
    @Test
    public void switchOnLeavesTheAudioFocusToOtherApps() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        AllowPlayWithOtherSettingsFragment.VM vm = new AllowPlayWithOtherSettingsFragment.VM(EngineRegistry.delegate);
        // The setting is changed through the view model, the same path the settings switch takes.
        vm.enabled.setValue(true);

        EngineRegistry.delegate.speak("Alongside the music.", "test");
        // Completes the engine start so the first speech actually begins.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // No focus request has been recorded at all: speaking with the setting on did not ask for
        // focus.
        assertNull(shadowOf(audio).getLastAudioFocusRequest());

        // Stopping first makes the next speak a fresh start, which is where focus is requested.
        EngineRegistry.delegate.stop();
        vm.enabled.setValue(false);
        EngineRegistry.delegate.speak("Alone now.", "test");
        shadowOf(Looper.getMainLooper()).idle();
        // With the setting off, the same speech records a focus request.
        assertNotNull(shadowOf(audio).getLastAudioFocusRequest());
    }
}
