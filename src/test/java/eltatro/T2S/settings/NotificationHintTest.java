package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.core.EngineRegistry;
import app.core.NotificationPermissionHelper;
import eltatro.T2S.settings.notification.EnableNotificationRecommendSnackBarFragment.EnableNotificationHintVm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The hint to turn notifications on: it comes once, when speaking starts while they are off.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationHintTest {
    @Test
    public void speakingWithNotificationsOffHintsOnceOnly() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        EnableNotificationHintVm.hintShown = false;
        EnableNotificationHintVm vm = new EnableNotificationHintVm(EngineRegistry.delegate, new NotificationPermissionHelper(app));
        assertNull(vm.hintEvent.getValue());

        EngineRegistry.delegate.speak("Hello there.", "test");
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(kotlin.Unit.INSTANCE, vm.hintEvent.getValue().take());

        // A second view model in the same process stays quiet.
        EnableNotificationHintVm again = new EnableNotificationHintVm(EngineRegistry.delegate, new NotificationPermissionHelper(app));
        EngineRegistry.delegate.speak("Once more.", "test");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.hintEvent.getValue());
    }
}
