/*
 * Checks that the floating control is added to the window manager as an overlay only while speech
 * is playing, and only when overlay drawing is permitted and its flag is on. Speech starts through
 * EngineRegistry.delegate; the test initialises the shadow engine by hand and steps the main
 * looper until EngineRegistry reports state 5. The overlays are counted from the window manager's
 * shadow.
 */
package eltatro.T2S.c2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.core.EngineRegistry;
import app.core.FloatingControlPrefs;
import eltatro.T2S.floatingcontrol.FloatingControlSettingsActivity;
import eltatro.T2S.R;

/**
 * The overlay permission granted and the floating control switched on in its settings screen,
 * the App's control shows over other apps while the player speaks and goes when speaking stops.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingControlTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Views currently added through the window manager, which is how the overlay is counted.
     */
    private List<View> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    @After
    public void switchOff() {
        // The flag outlives the test, so it is cleared so the next test starts with it off.
        FloatingControlPrefs.enabledFlag.setValue(false);
    }

    @Test
    public void controlShowsWhileSpeakingAndGoesOnStop() {
        // From its settings screen: without the permission it offers the system's overlay page.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<FloatingControlSettingsActivity> settings = Robolectric.buildActivity(FloatingControlSettingsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        settings.get().findViewById(R.id.permit_btn).performClick();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(app).getNextStartedActivity().getAction());
        // Granted there; back on the screen the options show and the control is switched on.
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming makes the screen see the new permission state, as on a return from
        // the system page.
        settings.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        settings.get().findViewById(R.id.fc_enable).performClick();
        assertTrue(FloatingControlPrefs.enabledFlag.getValue());
        // The settings screen is gone and speech hasn't started, so no overlay may show yet.
        settings.pause().stop().destroy();
        assertEquals(0, overlays().size());

        // Speech goes through the shared engine delegate; it creates the TextToSpeech instance
        // read next.
        EngineRegistry.delegate.speak("One. Two.", "test");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Tasks run one by one until the engine's answer has started the speaking (state 5).
        while (EngineRegistry.getCurrentState() != 5) {
            // One task per step, so the loop stops as soon as the state reaches 5.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        List<View> views = overlays();
        assertEquals(1, views.size());
        assertNotNull(views.get(0).findViewById(R.id.play_pause_btn));

        EngineRegistry.delegate.stop();
        // One second of looper time lets the stop remove the overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, overlays().size());
    }

    @Test
    public void withoutOverlayPermissionNothingShows() {
        // The flag is on but no overlay permission is granted in this test.
        FloatingControlPrefs.enabledFlag.setValue(true);
        EngineRegistry.delegate.speak("One. Two.", "test");
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        while (EngineRegistry.getCurrentState() != 5) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(0, overlays().size());
    }
}
