/*
 * Checks that the auto sleep timer stops the speak service's speech after the chosen time.
 * SlowEngineShadow makes each utterance finish only after four minutes of looper time, so the test
 * controls speech length with idleFor. root and action reach into a settings page's Compose
 * semantics tree and pull out click and set-progress lambdas, which the test invokes as a user tap
 * would. The test walks a fixed order: ready the engine, open TTS settings, then more options,
 * then the auto sleep page. It sets the slider, starts the service, and advances the clock past
 * the ten-minute mark.
 */
package eltatro.T2S.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import app.core.AutoSleepSettingsFragment;
import app.core.EngineRegistry;
import app.core.SignalHolder;
import app.core.TtsSettingsFragment;
import eltatro.T2S.ComposeTree;
import eltatro.T2S.R;
import eltatro.T2S.base.frame.settings.SettingSubActivity;
import eltatro.T2S.tts.service.SpeakService;
import eltatro.T2S.tts.settings.MoreOptionsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Auto sleep, set from the TTS settings' more options, stops a speech of the speak service once
 * it has run for the chosen time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AutoSleepTest.SlowEngineShadow.class)
public class AutoSleepTest {

    /**
     * Robolectric's engine is done with a text at once; an engine speaks each sentence here for
     * four minutes.
     */
    @Implements(TextToSpeech.class)
    public static class SlowEngineShadow extends ShadowTextToSpeech {
        @Implementation
        @Override
        protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
            // Passing null for the id lets the base shadow record the text for getSpokenTextList,
            // while the real id is kept for the listener calls below.
            super.speak(text, queueMode, params, null);
            UtteranceProgressListener listener = getUtteranceProgressListener();
            listener.onStart(utteranceId);
            // onDone is posted to the main looper 4 minutes ahead, so an utterance ends only when
            // the test advances the looper that far; three sentences take 12 minutes.
            new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onDone(utteranceId), Duration.ofMinutes(4).toMillis());
            return TextToSpeech.SUCCESS;
        }
    }

    static SemanticsNode root(SettingSubActivity host) {
        // Assumes the host's first fragment has a ComposeView as its root; its first child is the
        // Compose root that implements ViewRootForTest.
        ComposeView view = (ComposeView) ((Fragment) host.getSupportFragmentManager().getFragments().get(0)).getView();
        // The unmerged tree keeps actions on inner nodes, which merged semantics could fold into a
        // parent.
        return ((ViewRootForTest) view.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /** The first node that has the action, in or above the node that shows the text (null: any). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static Object action(SemanticsNode node, SemanticsPropertyKey key, String text) {
        // Pre-order search: the node's own action wins when no text is asked for or the node holds
        // the text; otherwise the children are searched in order.
        AccessibilityAction own = (AccessibilityAction) SemanticsConfigurationKt.getOrNull(node.getConfig(), key);
        if (own != null && (text == null || ComposeTree.holds(node, text))) return own.getAction();
        for (SemanticsNode child : node.getChildren()) {
            Object found = action(child, key, text);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void sleepTimerChosenInTheMoreOptionsStopsTheSpeech() {
        Application app = RuntimeEnvironment.getApplication();
        // The consent state is set before the registry refreshes, so the refresh creates an engine
        // that getLastTextToSpeechInstance can return.
        SignalHolder.consentState.setValue(1);
        EngineRegistry.delegate.refresh();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Completes the engine's start-up by calling its init listener by hand with SUCCESS, then
        // drains the looper so the registry reacts.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // The TTS settings page as the hub opens it; its "more options" opens the more options list.
        Intent open = new Intent(app, SettingSubActivity.class).putExtra("TITLE", R.string.tts_settings_engine)
                .putExtra("FragClz", TtsSettingsFragment.class).putExtra("wrap", true);
        SettingSubActivity tts = Robolectric.buildActivity(SettingSubActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((Function0<Boolean>) action(root(tts), SemanticsActions.INSTANCE.getOnClick(), app.getString(R.string.tts_settings_more_options))).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        Intent more = shadowOf(tts).getNextStartedActivity();
        assertEquals(MoreOptionsActivity.class.getName(), more.getComponent().getClassName());

        MoreOptionsActivity options = Robolectric.buildActivity(MoreOptionsActivity.class, more).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = (ViewGroup) ((ViewGroup) options.findViewById(R.id.settings_container)).getChildAt(0);
        // The auto sleep entry is expected first in the more options list.
        TextView autoSleep = (TextView) list.getChildAt(0);
        assertEquals(app.getString(R.string.tts_auto_sleep), autoSleep.getText().toString());
        autoSleep.performClick();
        Intent page = shadowOf(options).getNextStartedActivity();
        assertEquals(AutoSleepSettingsFragment.class, page.getSerializableExtra("FragClz"));

        // On, and the shortest time the slider offers: ten minutes.
        SettingSubActivity sleep = Robolectric.buildActivity(SettingSubActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((Function0<Boolean>) action(root(sleep), SemanticsActions.INSTANCE.getOnClick(), null)).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        ((Function1<Float, Boolean>) action(root(sleep), SemanticsActions.INSTANCE.getSetProgress(), null)).invoke(10f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ComposeTree.holds(root(sleep), "0 h 10 min"));

        // A long text is spoken through the speak service.
        Intent speak = new Intent("eltatro.T2S.SpeakService").setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, "One. Two. Three.").putExtra("TAG", "test").putExtra("REPEAT", 1);
        // Flags 0 and start id 1 deliver the intent as a first start; REPEAT 1 and TAG go along as
        // extras.
        Robolectric.buildService(SpeakService.class, speak).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EngineRegistry.delegate.isPlaying());

        // Twelve minutes of speech; the timer stops it in the third sentence, after ten.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertTrue(EngineRegistry.delegate.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // At 10 minutes the timer has stopped playback partway through the third sentence.
        assertFalse(EngineRegistry.delegate.isPlaying());
        assertEquals(4, EngineRegistry.getCurrentState());
        assertTrue(shadowOf(engine).isStopped());
        // Five more minutes run the third sentence's pending onDone at 12 minutes; playback must
        // stay off and no fourth utterance may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // trim removes any spaces left around the split sentences.
        assertEquals(List.of("One", "Two", "Three"), shadowOf(engine).getSpokenTextList().stream().map(String::trim).toList());
        assertFalse(EngineRegistry.delegate.isPlaying());
    }
}
