/*
 * Checks that an engine and a voice chosen on the Compose TTS settings page, plus a rate and a
 * pitch set on the player, reach the TextToSpeech instance used when SpeakService speaks. The test
 * registers a fake engine service and two voices with Robolectric's package manager and
 * TextToSpeech shadow. It completes each engine start by calling the recorded init listener by
 * hand. pick and clickIn operate the page through its semantics tree, using the popup windows
 * found in WindowManagerGlobal. openSettings and pick are static so the install test can reuse
 * them.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import app.core.EngineRegistry;
import app.core.Player;
import app.core.SignalHolder;
import app.core.TtsSettings;
import app.core.TtsSettingsFragment;
import eltatro.T2S.ComposeTree;
import eltatro.T2S.R;
import eltatro.T2S.base.frame.settings.SettingSubActivity;
import eltatro.T2S.tts.service.SpeakService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * A second installed engine and a voice picked from the menus of the TTS settings page, and a
 * rate and a pitch, reach the engine that speaks the next text of the speak service.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineChoiceTest {

    /** The TTS settings page as the settings hub opens it. */
    static SettingSubActivity openSettings(Application app) {
        // The extras are the ones the settings hub sends: "FragClz" names the fragment class
        // SettingSubActivity hosts, "TITLE" is a string resource id, and "wrap" is passed as true.
        Intent open = new Intent(app, SettingSubActivity.class).putExtra("TITLE", R.string.tts_settings_engine)
                .putExtra("FragClz", TtsSettingsFragment.class).putExtra("wrap", true);
        SettingSubActivity settings = Robolectric.buildActivity(SettingSubActivity.class, open).setup().get();
        // Idling lets the first composition and any posted work finish, so the semantics tree
        // holds the page's fields before anything is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /**
     * Taps the page's field that shows {@code shown}, then the entry {@code entry} of the menu it
     * opens (a popup window). An open popup asks for a frame after each frame (it follows its
     * field), so the looper runs a bounded number of tasks here instead of idling.
     */
    static void pick(View page, String shown, String entry) {
        clickIn(List.of(page), shown);
        // getWindowViews lists the root view of every attached window. Removing the page's own
        // decor view leaves the popup windows the first click opened, and only those are searched
        // for the entry.
        List<View> popups = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        popups.remove(page);
        clickIn(popups, entry);
    }

    /**
     * Searches the roots in order and clicks only the first node that both has an OnClick action
     * and holds the text. A node showing the text without a click action is skipped, so a label
     * never matches in place of its field.
     */
    private static void clickIn(List<View> roots, String text) {
        for (View root : roots) {
            for (SemanticsNode node : ComposeTree.nodes(root)) {
                // getOrElseNullable returns the fallback, here null, when the node's semantics
                // have no OnClick entry. That null is what marks a node as not clickable.
                AccessibilityAction<Function0<Boolean>> click = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                if (click != null && ComposeTree.holds(node, text)) {
                    click.getAction().invoke();
                    // The loop ends as soon as the queue is idle. At most 200 tasks run, so a
                    // queue that keeps refilling itself still lets the test continue.
                    for (int task = 0; task < 200 && !shadowOf(Looper.getMainLooper()).isIdle(); task++) {
                        shadowOf(Looper.getMainLooper()).runOneTask();
                    }
                    return;
                }
            }
        }
        // Reached only when no root had a clickable match. The message lists every text on all
        // roots, so a failure shows what the page offered instead.
        List<String> shown = new ArrayList<>();
        for (View root : roots) shown.addAll(ComposeTree.texts(root));
        throw new AssertionError("no clickable " + text + " in " + shown);
    }

    @Test
    public void engineAndVoiceChosenInTheSettingsReachTheNextSpeech() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("org.example.tts", "org.example.tts.EngineService");
        // Engines are found as services answering the "android.intent.action.TTS_SERVICE" action.
        // Adding the service together with that filter makes "org.example.tts" look like an
        // installed engine.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("android.intent.action.TTS_SERVICE"));
        // Two high-quality voices that need no network and have no features. The page shows the UK
        // one first, as the later pick from "en-gb-x-a" to "en-us-x-b" expects.
        Voice gb = new Voice("en-gb-x-a", Locale.UK, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, Set.of());
        Voice us = new Voice("en-us-x-b", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, Set.of());
        ShadowTextToSpeech.addVoice(gb);
        ShadowTextToSpeech.addVoice(us);
        // refresh creates a TextToSpeech instance. Its start completes only when the test calls
        // the recorded init listener with SUCCESS.
        Player player = EngineRegistry.delegate;
        player.refresh();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        // The engine installed after the app started is listed once the engine field is tapped.
        View page = openSettings(app).getWindow().getDecorView();
        // "System default" is the engine field's text before any choice. Picking the new engine
        // makes the player create a new TextToSpeech, so getLastTextToSpeechInstance now returns
        // the engine just requested.
        pick(page, "System default", "org.example.tts.EngineService");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // mRequestedEngine holds the engine package the instance was constructed with. Reading it
        // shows the chosen package, not the default engine, was asked for.
        assertEquals("org.example.tts", ReflectionHelpers.getField(tts, "mRequestedEngine"));
        // The new instance needs its own init call before its voices can be listed and changed.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        pick(page, "en-gb-x-a", "en-us-x-b");
        shadowOf(Looper.getMainLooper()).idle();
        // After the picks, both fields show the new choices.
        assertTrue(ComposeTree.texts(page).containsAll(List.of("org.example.tts.EngineService", "en-us-x-b")));

        player.getSpeed().setValue(2f);
        player.getPitch().setValue(0.5f);
        // Set before the service is started. The speech assertions below depend on the service
        // going ahead with speaking.
        SignalHolder.consentState.setValue(1);
        Intent speak = new Intent("eltatro.T2S.SpeakService").setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, "Hello.").putExtra("TAG", "test");
        // flags 0 and startId 1, as if the intent had been sent with startService.
        Robolectric.buildService(SpeakService.class, speak).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        // TextToSpeech keeps the rate and pitch in mParams as the float times 100. Speed 2f
        // arrives as 200 and pitch 0.5f as 50.
        assertEquals(200, params.getInt("rate"));
        assertEquals(50, params.getInt("pitch"));
        assertEquals(us, shadowOf(tts).getCurrentVoice());
        // The trim drops surrounding spaces, and the expected text has no final period, so
        // "Hello." must be spoken as "Hello".
        assertEquals("Hello", shadowOf(tts).getLastSpokenText().trim());
        // The rate is kept for the next start.
        assertEquals(2f, new TtsSettings(app).rate.getValue(), 0f);
    }
}
