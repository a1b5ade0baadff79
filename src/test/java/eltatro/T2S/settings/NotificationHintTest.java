/*
 * Checks when the enable-notifications hint fires and what its help does. The hint view model
 * watches the player and fires hintEvent on a speech start while the shadow NotificationManager
 * reports notifications off. A static flag, EnableNotificationHintVm.hintShown, limits this to
 * once per process, so each test sets it back to false. openHelp turns a speech start into the
 * snackbar, clicks its action and returns the dialog of the BatteryHelpFragment that opens. The
 * two help buttons are then checked for closing the dialog and for requesting the permission.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.core.BatteryHelpFragment;
import app.core.EngineRegistry;
import app.core.NotificationPermissionHelper;
import eltatro.T2S.AppActivity;
import eltatro.T2S.ComposeTree;
import eltatro.T2S.R;
import eltatro.T2S.settings.notification.EnableNotificationRecommendSnackBarFragment.EnableNotificationHintVm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The hint to turn notifications on: it comes once, when speaking starts while they are off.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationHintTest {
    @Test
    public void speakingWithNotificationsOffHintsOnceOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // With notifications off the hint has a reason to show. Enabled, no speech start would
        // fire it.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Earlier tests in the same JVM may already have shown the hint, which would keep this one
        // quiet.
        EnableNotificationHintVm.hintShown = false;
        EnableNotificationHintVm vm = new EnableNotificationHintVm(EngineRegistry.delegate, new NotificationPermissionHelper(app));
        // Building the view model alone fires nothing; only a speech start does.
        assertNull(vm.hintEvent.getValue());

        EngineRegistry.delegate.speak("Hello there.", "test");
        // The speak call creates a TextToSpeech whose init must succeed before speaking starts and
        // the hint can fire.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // take() gives the event's content, Unit, which shows the hint fired once and consumes it.
        assertEquals(kotlin.Unit.INSTANCE, vm.hintEvent.getValue().take());

        // A second view model in the same process stays quiet.
        EnableNotificationHintVm again = new EnableNotificationHintVm(EngineRegistry.delegate, new NotificationPermissionHelper(app));
        // No init call here: the engine started above is still ready. hintShown is now true, so
        // the new view model's event stays null.
        EngineRegistry.delegate.speak("Once more.", "test");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.hintEvent.getValue());
    }

    @Test
    public void detailsOpensTheHelpWhoseButtonsCloseItOrAskForThePermission() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Started with ACTION_MAIN, as a launch from the home screen would do.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Dialog help = openHelp(activity);
        // Cancel closes the help without any permission request being recorded.
        ComposeTree.click(help.getWindow().getDecorView(), app.getString(R.string.cancel));
        assertFalse(help.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        help = openHelp(activity);
        ComposeTree.click(help.getWindow().getDecorView(), app.getString(R.string.settings_notification_enable));
        assertFalse(help.isShowing());
        // The enable button asks for exactly one permission, POST_NOTIFICATIONS.
        assertArrayEquals(new String[] {"android.permission.POST_NOTIFICATIONS"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    /** A speech start shows the hint (once per process, so it is rearmed); its DETAILS opens the help. */
    private static Dialog openHelp(AppActivity activity) {
        EnableNotificationHintVm.hintShown = false;
        EngineRegistry.delegate.speak("Hello there.", "test");
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.idleMainLooper();
        // snackbar_action is the Material snackbar's action button, the hint's DETAILS.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowLooper.idleMainLooper();
        // The help is shown by a BatteryHelpFragment, and its dialog is the latest one Robolectric
        // recorded.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BatteryHelpFragment));
        return ShadowDialog.getLatestDialog();
    }
}
