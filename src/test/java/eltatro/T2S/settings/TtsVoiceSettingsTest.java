/*
 * Builds the TTS settings model from the app's component, as the view-model factory does, on top
 * of the player's shadow TextToSpeech with three added voices. Language and voice choices must
 * reach the engine. A favourite keeps the voice and rate, and the favourites load and save in the
 * background, so the test polls and idles the looper. The second test opens TtsSettingsFragment
 * inside SettingSubActivity and reads the Compose screen's text through its semantics tree.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import app.core.ApplicationComponent;
import app.core.Player;
import app.core.TtsSettingsFragment;
import app.core.TtsSettingsVM;

import eltatro.T2S.App;
import eltatro.T2S.base.frame.settings.SettingSubActivity;
import eltatro.T2S.tts.settings.TtsSettingsVMImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * The TTS settings model, built as the view-model factory builds it from the app's component:
 * a language and a voice chosen there reach the engine, and a kept voice (favourite) is stored
 * and brings its voice and rate back; the settings page, opened as the hub opens it, shows the
 * engine, language, voice and rate in use.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsVoiceSettingsTest {

    private static Voice voice(String name, Locale locale) {
        // A high-quality, normal-latency voice that needs no network and has no extra features.
        // The shadow engine offers it once addVoice is called.
        return new Voice(name, locale, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, Set.of());
    }

    private static TtsSettingsVM.TitleProvider language(TtsSettingsVMImpl vm, String name) {
        // Finds a language entry by its display name and fails with that name if the list has
        // none.
        for (TtsSettingsVM.TitleProvider item : vm.engineInfoList().getValue()) {
            if (item.getName().equals(name)) return item;
        }
        throw new AssertionError(name);
    }

    @Test
    public void chosenVoiceReachesTheEngineAndAFavouriteBringsItBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Voice gb = voice("en-gb-x-a", Locale.UK);
        Voice us = voice("en-us-x-b", Locale.US);
        Voice de = voice("de-de-x-c", Locale.GERMANY);
        ShadowTextToSpeech.addVoice(gb);
        ShadowTextToSpeech.addVoice(us);
        ShadowTextToSpeech.addVoice(de);

        ApplicationComponent component = (ApplicationComponent) ((App) app).generatedComponent();
        Player player = component.player.get();
        // refresh makes the player create its TextToSpeech. Firing the init listener by hand then
        // completes the setup the shadow never completes itself.
        player.refresh();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        TtsSettingsVMImpl vm = new TtsSettingsVMImpl(app, player, component.profileFactory.get(),
                component.notificationSettings.get());
        shadowOf(Looper.getMainLooper()).idle();
        // The three voices cover two languages: English (UK and US) and German.
        assertEquals(2, vm.engineInfoList().getValue().size());

        // A language brings its first voice; then a voice of that language is chosen.
        vm.selectLanguage(language(vm, "English"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(gb, shadowOf(tts).getCurrentVoice());
        // Once a language is chosen, languageList holds that language's voices, and each option's
        // id is the voice name. Index 1 is the US voice.
        TtsSettingsVM.PlaybackState2 usOption = vm.languageList().getValue().get(1);
        assertEquals("en-us-x-b", usOption.id());
        vm.selectVoice(usOption);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(us, shadowOf(tts).getCurrentVoice());

        // The voice in use is kept with its rate (the favourites load in the background first).
        player.getSpeed().setValue(1.5f);
        // The favourites are read in the background, so a toggle may not stick at first. The loop
        // toggles and idles, sleeping 10 ms between tries, up to 500 times until favoriteState is
        // true.
        for (int i = 0; i < 500 && !vm.favoriteState().getValue(); i++) {
            vm.toggleFavorite();
            shadowOf(Looper.getMainLooper()).idle();
            if (!vm.favoriteState().getValue()) Thread.sleep(10);
        }
        assertTrue(vm.favoriteState().getValue());
        assertEquals(1, vm.profileList().getValue().size());

        // Another voice and rate: not a kept one.
        vm.selectLanguage(language(vm, "German"));
        player.getSpeed().setValue(1.0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(de, shadowOf(tts).getCurrentVoice());
        assertFalse(vm.favoriteState().getValue());

        // Choosing the kept voice brings its voice and rate back to the next speech.
        vm.applyProfile(vm.profileList().getValue().get(0));
        player.speak("Hello.", "test");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(us, shadowOf(tts).getCurrentVoice());
        // The favourite's rate 1.5 reaches the engine as 150 in its private mParams bundle, which
        // is read by reflection.
        assertEquals(150, ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt("rate"));
        assertEquals("Hello", shadowOf(tts).getLastSpokenText().trim());
        assertTrue(vm.favoriteState().getValue());

        // The kept voice is written to the app's favourites file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String stored = new String(Files.readAllBytes(new File(app.getFilesDir(), "TTS.favors").toPath()));
        assertTrue(stored, stored.contains("en-us-x-b"));
    }

    private static void texts(SemanticsNode node, StringBuilder out) {
        // Collects the text of every semantics node depth-first, one line per text entry. A label
        // and its value therefore appear as "label\nvalue\n".
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) for (AnnotatedString line : text) out.append(line.getText()).append('\n');
        for (SemanticsNode child : node.getChildren()) texts(child, out);
    }

    @Test
    public void settingsPageShowsTheEngineTheLanguageAndTheVoiceInUse() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowTextToSpeech.addVoice(voice("en-gb-x-a", Locale.UK));
        ApplicationComponent component = (ApplicationComponent) ((App) app).generatedComponent();
        Player player = component.player.get();
        player.refresh();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        player.getSpeed().setValue(1.5f);
        shadowOf(Looper.getMainLooper()).idle();

        // The page as the settings hub opens it: its fragment in a settings sub-screen.
        Intent open = new Intent(app, SettingSubActivity.class).putExtra("TITLE", eltatro.T2S.R.string.tts_settings_engine)
                .putExtra("FragClz", TtsSettingsFragment.class).putExtra("wrap", true);
        SettingSubActivity host = Robolectric.buildActivity(SettingSubActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's view is a ComposeView. Its first child is the Compose root, which exposes
        // the semantics owner.
        ComposeView view = (ComposeView) ((TtsSettingsFragment) host.getSupportFragmentManager().getFragments().get(0)).getView();
        StringBuilder shown = new StringBuilder();
        texts(((ViewRootForTest) view.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode(), shown);
        String screen = shown.toString();
        assertTrue(screen, screen.contains(app.getString(eltatro.T2S.R.string.tts_settings_engine) + "\nSystem default\n"));
        assertTrue(screen, screen.contains("English\nEnglish (United Kingdom)\nen-gb-x-a\n"));
        assertTrue(screen, screen.contains(app.getString(eltatro.T2S.R.string.tts_settings_speech_rate) + "\n1.5\n"));
    }
}
