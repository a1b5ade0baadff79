/*
 * Checks two settings view models against what they store and what the system reports. The
 * auto-sleep view model writes its values into the stored settings that a new TtsSettings reads
 * back. The background view model reads the battery-optimization state from PowerManager only on
 * refresh, and sends the guide link as a one-time intent event.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import app.core.EngineRegistry;
import app.core.TtsSettings;
import eltatro.T2S.tts.settings.autosleep.AutoSleepSettingsVMImpl;
import eltatro.T2S.tts.settings.compatibility.BackgroundCompatibilitySettingsVMImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsViewModelsTest {

    @Test
    public void autoSleepChoiceIsStoredForThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        AutoSleepSettingsVMImpl vm = new AutoSleepSettingsVMImpl(EngineRegistry.delegate);
        // The minutes choice is limited to 10 through 480, both ends included.
        assertEquals(10, vm.getMinutesRange().getFirst());
        assertEquals(480, vm.getMinutesRange().getLast());

        vm.getAutoSleepEnabled().setValue(true);
        vm.getAutoSleepMinutes().setValue(45);

        // The settings as the player builds them, from the stored "Settings2".
        TtsSettings stored = new TtsSettings(app);
        assertTrue(stored.autoSleepEnabled.getValue());
        assertEquals(45, (int) stored.autoSleepMinute.getValue());
    }

    @Test
    public void backgroundStateFollowsTheBatteryOptimizationAndTheGuideOpens() {
        Application app = RuntimeEnvironment.getApplication();
        BackgroundCompatibilitySettingsVMImpl vm = new BackgroundCompatibilitySettingsVMImpl(EngineRegistry.delegate);
        // The shadow PowerManager starts with the app not ignoring battery optimizations, so
        // background running reads as not allowed.
        assertFalse(vm.isBackgroundAllowed().getValue());

        PowerManager powerManager = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        shadowOf(powerManager).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // The value does not follow PowerManager by itself; it changes only once refresh reads the
        // new state.
        vm.refresh();
        assertTrue(vm.isBackgroundAllowed().getValue());

        vm.openDontKillMyApp();
        // take() consumes the event and gives the intent, a VIEW of the compatibility guide site.
        Intent intent = vm.intentEvents.getValue().take();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("dontkillmyapp.com", intent.getData().getHost());
    }
}
