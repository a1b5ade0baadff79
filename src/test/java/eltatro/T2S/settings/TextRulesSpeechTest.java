/*
 * Checks that a text rule typed into the editor is saved through the rules page, changes what the
 * shared player (EngineRegistry.delegate) hands to TextToSpeech, and is still there when the rule
 * store is opened again. The rule store works on its own database executor and posts results to
 * the main looper. So each test calls settle after any step that reads or writes rules, and only
 * then checks the page's list or the spoken text.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.core.ContentUriFileHandler;
import app.core.EditSession;
import app.core.EngineRegistry;
import app.core.PageFetcher;
import app.core.Player;
import app.core.SubtitleState;
import app.core.TextProcessEditVM;
import app.core.TextProcessor;
import app.core.XmlProcessorCodec;
import eltatro.T2S.tts.settings.textprocess.TextProcessEditVMImpl;
import eltatro.T2S.tts.settings.textprocess.TextProcessSettingsVMImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Text-processing rules from the editor, through the rules page's model and the player's rule
 * repository, to the text the engine receives.
 */
@RunWith(RobolectricTestRunner.class)
public class TextRulesSpeechTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Player player = EngineRegistry.delegate;

    /** Lets the rule database's thread finish and its answers reach the main thread. */
    void settle(SubtitleState rules) throws Exception {
        // An empty task is submitted behind any queued database work and waited on. Idling the
        // main looper afterwards then delivers whatever that work posted back.
        rules.database.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    TextProcessEditVMImpl editorFor(TextProcessSettingsVMImpl page) {
        TextProcessEditVMImpl editor = new TextProcessEditVMImpl(app, player);
        // The session starts from a new rule with id 0, and page::addRule receives it on save.
        // Saving therefore adds a rule through the page rather than editing an existing one.
        editor.session = new EditSession(new TextProcessor(0L, 1, "", "", null, ""), page::addRule, null);
        return editor;
    }

    @Test
    public void savedRuleChangesWhatTheEngineReceivesAndIsKept() throws Exception {
        TextProcessSettingsVMImpl page = new TextProcessSettingsVMImpl(player,
                new PageFetcher(new ContentUriFileHandler(app)), new XmlProcessorCodec());
        // Lets the page's first load of the stored rules finish, so the later size check counts
        // only the rule saved here.
        settle(player.getSubtitleState());
        TextProcessEditVMImpl editor = editorFor(page);
        editor.enabled.setValue(true);
        editor.ruleText.setValue("colour");
        editor.replacement.setValue("color");
        editor.save();
        // Without this settle the insert may not have reached the database, and the page's list
        // would still be empty.
        settle(player.getSubtitleState());
        assertEquals(1, page.getProcessorItems().getValue().size());
        assertEquals("colour", page.getProcessorItems().getValue().get(0).getTitle());

        player.speak("The COLOUR of $1 is red.", "test");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never reports readiness by itself, and the player holds the text until
        // it does, so the init callback is fired by hand.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> spoken = new ArrayList<>();
        // Trimmed because the engine may receive each sentence with surrounding whitespace.
        // Example: "The COLOUR of $1 is red." arrives as "The color of $1 is red": the replacement
        // is inserted as typed, "$1" stays literal, and the closing full stop is dropped by the
        // sentence split.
        for (String s : shadowOf(tts).getSpokenTextList()) spoken.add(s.trim());
        // Not case sensitive by default.
        assertEquals(List.of("The color of $1 is red"), spoken);

        // The rule is in the database: a new repository (a new start) loads it.
        SubtitleState reloaded = new SubtitleState(app);
        // A separate SubtitleState reads the rules from the database itself, so its result cannot
        // come from the player's in-memory copy.
        settle(reloaded);
        assertEquals("a color", reloaded.process("a colour"));
    }

    @Test
    public void emptyOrOverBroadRuleIsNotSaved() throws Exception {
        TextProcessSettingsVMImpl page = new TextProcessSettingsVMImpl(player,
                new PageFetcher(new ContentUriFileHandler(app)), new XmlProcessorCodec());
        settle(player.getSubtitleState());
        TextProcessEditVMImpl editor = editorFor(page);
        // A rule of whitespace only counts as empty, and save reports EmptyRuleEvent instead of
        // storing it.
        editor.ruleText.setValue("  ");
        editor.save();
        assertEquals(TextProcessEditVM.Event.EmptyRuleEvent.INSTANCE, editor.getEvents().getValue());

        editor.regexMode.setValue(true);
        // In regex mode a pattern such as "[a-z]+" is refused with InvalidPatternEvent, in line
        // with the test's over-broad case.
        editor.ruleText.setValue("[a-z]+");
        editor.save();
        assertEquals(TextProcessEditVM.Event.InvalidPatternEvent.INSTANCE, editor.getEvents().getValue());

        // No save is called here: setting the text alone produces SyntaxError and clears
        // compiledPattern, so the pattern is checked on every change.
        editor.ruleText.setValue("(");
        assertEquals(TextProcessEditVM.Event.SyntaxError.class, editor.getEvents().getValue().getClass());
        assertNull(editor.compiledPattern.getValue());
        settle(player.getSubtitleState());
        // None of the refused attempts reached the database or the page's list.
        assertEquals(0, page.getProcessorItems().getValue().size());
    }
}
