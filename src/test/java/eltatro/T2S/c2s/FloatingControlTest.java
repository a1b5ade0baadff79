package eltatro.T2S.c2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.core.ApplicationComponent;
import app.core.EngineRegistry;
import app.core.FloatingControlPrefs;
import eltatro.T2S.App;
import eltatro.T2S.R;

/**
 * J16: with the floating control switched on and the overlay permission granted, the App's control
 * shows over other apps while the player speaks and goes when speaking stops. Held until the App
 * makes its LifecycleBinder (field floatingControl), the lines the c2s report hands the lead.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingControlTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<View> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    @After
    public void switchOff() {
        FloatingControlPrefs.enabledFlag.setValue(false);
    }

    @Test
    public void controlShowsWhileSpeakingAndGoesOnStop() {
        // The permission is granted in the system settings; the settings page reads it again on resume.
        ShadowSettings.setCanDrawOverlays(true);
        ((ApplicationComponent) ((App) app).generatedComponent()).overlayPermissions.get().listener.onPermissionChanged();
        FloatingControlPrefs.enabledFlag.setValue(true);
        assertEquals(0, overlays().size());

        EngineRegistry.delegate.speak("One. Two.", "J16");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Tasks run one by one until the engine's answer has started the speaking (state 5).
        while (EngineRegistry.getCurrentState() != 5) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        List<View> views = overlays();
        assertEquals(1, views.size());
        assertNotNull(views.get(0).findViewById(R.id.play_pause_btn));

        EngineRegistry.delegate.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, overlays().size());
    }

    @Test
    public void withoutOverlayPermissionNothingShows() {
        FloatingControlPrefs.enabledFlag.setValue(true);
        EngineRegistry.delegate.speak("One. Two.", "J16");
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        while (EngineRegistry.getCurrentState() != 5) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(0, overlays().size());
    }
}
