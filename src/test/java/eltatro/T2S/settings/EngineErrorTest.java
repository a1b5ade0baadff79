/*
 * Covers an engine whose start fails, and an app with no engine at all. failEngineStart registers
 * a second engine with the package manager, makes the player rescan, and answers the new
 * TextToSpeech's init with ERROR until the registry reports state 3. TtsErrorNotifier.showError
 * then either starts TTSErrorActivity directly, when an app screen counts as started, or posts
 * notification 5. TextRulesPagesTest's start, root and ruleTexts helpers check the launched
 * intent, build the screen and read its texts. Both ActivityRegistry.startedCount and the engine
 * registry are shared across tests in the JVM, which is why one test resets the count by hand.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import app.core.ActivityRegistry;
import app.core.EngineRegistry;
import app.core.TtsErrorNotifier;
import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.T2S.tts.error.TTSErrorActivity;
import eltatro.T2S.utils.BringToFrontActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * An engine that fails to start: the error screen shows what failed and offers the other
 * installed engines; with no screen of the app started, a notification leads to it.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineErrorTest {
    /**
     * Shared by every test in the class. The fake engine registrations made on its package manager
     * persist within one test run.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** A second engine is installed and the player's engine answers its start with an error. */
    void failEngineStart() {
        ComponentName service = new ComponentName("org.example.tts", "org.example.tts.EngineService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("android.intent.action.TTS_SERVICE"));
        // Installed before the app looked: the player lists it.
        EngineRegistry.delegate.taskQueue().refresh();
        // The refresh creates a new TextToSpeech, which the next line answers with ERROR so its
        // start fails.
        EngineRegistry.delegate.refresh();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        shadowOf(Looper.getMainLooper()).idle();
        // The tests rely on the registry reading 3 at this point, so the rest of the test starts
        // from a failed engine start.
        assertEquals(3, EngineRegistry.getCurrentState());
    }

    @Test
    public void failedEngineOpensTheErrorScreenWhichSwitchesToAnotherEngine() {
        // Building the main activity first gives the app a started screen, so showError opens the
        // error screen itself instead of posting a notification.
        AppActivity main = Robolectric.buildActivity(AppActivity.class).setup().get();
        failEngineStart();
        TtsErrorNotifier.showError(1);

        // start fails unless the recorded launch targets TTSErrorActivity, then builds that screen
        // from the same intent.
        TTSErrorActivity error = TextRulesPagesTest.start(shadowOf(app).getNextStartedActivity(), TTSErrorActivity.class);
        List<String> texts = TextRulesPagesTest.ruleTexts(TextRulesPagesTest.root(error));
        assertTrue(texts.toString(), texts.containsAll(List.of(app.getString(R.string.tts_err_engine_init_fail),
                "System default failed to start.", app.getString(R.string.tts_err_switch_engine), "org.example.tts.EngineService")));
        // The engine's row (its icon and name) takes the click.
        ArrayList<View> name = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects the views whose text is the engine name. The click goes to
        // the name's parent, the row, because that is the view that takes the click.
        TextRulesPagesTest.root(error).findViewsWithText(name, "org.example.tts.EngineService", View.FIND_VIEWS_WITH_TEXT);
        ((View) name.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the row both stores the engine package in the selection and requests a new
        // TextToSpeech for that package.
        assertEquals("org.example.tts", EngineRegistry.delegate.getSelection().getEnginePackage());
        assertEquals("org.example.tts", ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mRequestedEngine"));
        assertTrue(error.isFinishing());
        // Only the error screen closes; the main screen it was started over keeps running.
        assertTrue(!main.isFinishing());
    }

    @Test
    public void withNoScreenStartedANotificationLeadsToTheErrorScreen() {
        // A new process has no started screen (the screens of earlier tests in this JVM stay started).
        ActivityRegistry.startedCount = 0;
        failEngineStart();
        TtsErrorNotifier.showError(1);

        // The error is posted as notification id 5, and its title repeats the init-failure string
        // the error screen shows.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(5);
        assertEquals(app.getString(R.string.tts_err_engine_init_fail), notification.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent returns the intent the PendingIntent wraps. Tapping it starts
        // BringToFrontActivity, which in turn starts the error screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        BringToFrontActivity front = TextRulesPagesTest.start(tap, BringToFrontActivity.class);
        TTSErrorActivity error = TextRulesPagesTest.start(shadowOf(front).getNextStartedActivity(), TTSErrorActivity.class);
        assertTrue(TextRulesPagesTest.ruleTexts(TextRulesPagesTest.root(error)).contains("System default failed to start."));
    }

    @Test
    public void withNoEngineInstalledTheScreenOffersGoogleAndClosesOnceOneIsInstalled() {
        // Only a started screen is needed here, so the built activity is not kept.
        Robolectric.buildActivity(AppActivity.class).setup();
        // No extra engine is registered at this point, so the screen has no other engine to offer
        // and shows its try-another-engine and exit options.
        TtsErrorNotifier.showError(0);

        TTSErrorActivity error = TextRulesPagesTest.start(shadowOf(app).getNextStartedActivity(), TTSErrorActivity.class);
        List<String> texts = TextRulesPagesTest.ruleTexts(TextRulesPagesTest.root(error));
        assertTrue(texts.toString(), texts.containsAll(List.of(app.getString(R.string.tts_err_try_google_tts), app.getString(R.string.exit))));
        assertTrue(!error.isFinishing());
        ComponentName service = new ComponentName("org.example.tts", "org.example.tts.EngineService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("android.intent.action.TTS_SERVICE"));
        // Rescanning after the install is what lets the screen notice the engine. Once the looper
        // is idle, the screen has closed itself.
        EngineRegistry.delegate.taskQueue().refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(error.isFinishing());
    }
}
