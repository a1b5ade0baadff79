/*
 * Checks the recommended-engine path from the TTS settings page through the install page to the
 * store. The player comes from the application's generated component, and its TextToSpeech start
 * is completed by hand. EngineChoiceTest.pick then chooses the recommended option on the page, and
 * TextRulesPagesTest.start builds the install screen it launched. The test finishes on the intent
 * the install screen sends and on the screen closing.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import app.core.ApplicationComponent;
import app.core.Player;
import eltatro.T2S.App;
import eltatro.T2S.R;
import eltatro.T2S.base.frame.settings.SettingSubActivity;
import eltatro.T2S.tts.getttsengine.GetTTSEngineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Engines that are not there: the recommended engine chosen on the TTS settings page opens its
 * install page, which sends the user to the engine's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineInstallTest {
    /**
     * The same application object the other settings tests use. Engines registered by them are not
     * registered here.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void recommendedEngineChosenInTheSettingsOpensItsInstallPage() {
        // The player is taken from the application's generated component rather than from
        // EngineRegistry.
        Player player = ((ApplicationComponent) ((App) app).generatedComponent()).player.get();
        player.refresh();
        // Completes the engine start so the settings page finds a ready engine and its engine
        // field shows "System default".
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        SettingSubActivity settings = EngineChoiceTest.openSettings(app);
        // Google's engine is not installed, so the page's engine menu offers it as the recommended
        // one; choosing it opens its install page.
        EngineChoiceTest.pick(settings.getWindow().getDecorView(), "System default", app.getString(R.string.tts_engine_recommend_google_tts_option));

        // Fails if choosing the option launched anything other than GetTTSEngineActivity.
        GetTTSEngineActivity install = TextRulesPagesTest.start(shadowOf(settings).getNextStartedActivity(), GetTTSEngineActivity.class);
        String message = ((TextView) install.findViewById(R.id.message_view)).getText().toString();
        // The install page's message names the recommended option by the same string the menu
        // showed.
        assertTrue(message, message.contains(app.getString(R.string.tts_engine_recommend_google_tts_option)));
        // The negative button is the one that sends the user to the store, as the next lines
        // check.
        install.findViewById(R.id.negative_button).performClick();
        Intent store = shadowOf(install).getNextStartedActivity();
        // A plain ACTION_VIEW on the engine's store page, with the engine's package as the id in
        // the data string.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.tts", store.getDataString());
        // The install page closes after handing off to the store.
        assertTrue(install.isFinishing());
    }
}
