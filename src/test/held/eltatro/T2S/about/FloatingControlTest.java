package eltatro.T2S.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.core.EngineRegistry;
import app.core.FloatingControlPrefs;
import eltatro.T2S.R;
import eltatro.T2S.floatingcontrol.FloatingControlSettingsActivity;

/**
 * J16: the floating playback control, switched on in its settings with the overlay permission
 * granted, shows over other apps while the player speaks. Held until the graph (the settings
 * screen's Hilt components) and FloatingControlViewModel with the application's LifecycleBinder
 * are in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingControlTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<View> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    @Test
    public void enabledControlShowsWhileSpeaking() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<FloatingControlSettingsActivity> settings = Robolectric.buildActivity(FloatingControlSettingsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // With the permission granted the options page is shown; its first switch enables the control.
        settings.get().findViewById(R.id.fc_enable).performClick();
        assertTrue(FloatingControlPrefs.enabledFlag.getValue());
        // The settings screen covers the control; leaving it and speaking brings the control up.
        settings.pause().stop().destroy();
        EngineRegistry.delegate.speak("Some text to speak", "J16");
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = overlays();
        assertEquals(1, views.size());
        assertNotNull(views.get(0).findViewById(R.id.play_pause_btn));
    }
}
