/*
 * Checks that TtsSettings clamps values written to its fields and that a new instance reads the
 * clamped values back from the "Settings2" preferences. Example: auto-sleep minutes 600 become 480
 * and 5 become 10, rate 0 becomes 0.1, and pitch 9 becomes 3.0.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.TtsSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TtsSettingsTest {
    @Test
    public void speechSettingsKeepTheirRangesAndSurviveARestart() {
        Application app = RuntimeEnvironment.getApplication();
        TtsSettings settings = new TtsSettings(app);
        assertFalse(settings.autoSleepEnabled.getValue());
        assertEquals(90, (int) settings.autoSleepMinute.getValue());

        // Values outside the allowed ranges are held at the nearest end.
        settings.autoSleepEnabled.setValue(true);
        settings.autoSleepMinute.setValue(600);
        assertEquals(480, (int) settings.autoSleepMinute.getValue());
        // This 5 is clamped to 10. The restart check and the raw preference value both show 10.
        settings.autoSleepMinute.setValue(5);
        settings.rate.setValue(0f);
        settings.pitch.setValue(9f);
        assertEquals(0.1f, settings.rate.getValue(), 0f);
        assertEquals(3.0f, settings.pitch.getValue(), 0f);

        // A new instance, as after a restart, reads what was kept in "Settings2".
        TtsSettings restarted = new TtsSettings(app);
        assertTrue(restarted.autoSleepEnabled.getValue());
        assertEquals(10, (int) restarted.autoSleepMinute.getValue());
        assertEquals(0.1f, restarted.rate.getValue(), 0f);
        assertEquals(3.0f, restarted.pitch.getValue(), 0f);
        assertEquals(10, app.getSharedPreferences("Settings2", 0).getInt("TTS_AUTO_SLEEP_MINUTE", 0));
    }
}
