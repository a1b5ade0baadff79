/*
 * Drives the text-processing rule pages the way a user reaches them from the TTS settings page.
 * Rules are created, edited and deleted in TextProcessEditActivity, and the test checks the rules
 * list, the database and what the engine speaks. settle waits for the rules database's executor
 * and then idles the main looper, so list and player reflect each write before they are checked.
 * start, clickStarting, root, ruleTexts and settle are static so the engine tests reuse them. The
 * editor's launch session is shared state: one launch intent opens at most one editor, and a
 * session older than 5 s opens none.
 */
package eltatro.T2S.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static eltatro.T2S.ComposeTree.click;
import static eltatro.T2S.ComposeTree.texts;
import static eltatro.T2S.ComposeTree.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import app.core.ApplicationComponent;
import app.core.Player;
import app.core.SubtitleState;
import app.core.TtsSettingsFragment;
import eltatro.T2S.App;
import eltatro.T2S.R;
import eltatro.T2S.base.frame.settings.SettingSubActivity;
import eltatro.T2S.tts.settings.textprocess.TextProcessEditActivity;
import eltatro.T2S.tts.settings.textprocess.TextProcessSettingsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The rules pages as the TTS settings page opens them: a rule is created, changed and deleted in
 * the editor, the list and the database follow, and the engine hears the text the rules make.
 */
@RunWith(RobolectricTestRunner.class)
public class TextRulesPagesTest {
    /**
     * One application for all tests. The player and its rules live as long as the JVM run.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ruleCreatedEditedAndDeletedFromTheSettingsChangesWhatTheEngineHears() throws Exception {
        Player player = ((ApplicationComponent) ((App) app).generatedComponent()).player.get();
        player.refresh();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Waits for the rules the player loads at start, so the first list and speech checks begin
        // from a known state.
        settle(player.getSubtitleState());

        // The TTS settings page as the hub opens it; its text-processing entry opens the rules page.
        Intent open = new Intent(app, SettingSubActivity.class).putExtra("TITLE", R.string.tts_settings_engine)
                .putExtra("FragClz", TtsSettingsFragment.class).putExtra("wrap", true);
        SettingSubActivity settings = Robolectric.buildActivity(SettingSubActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The text-processing entry on the settings page starts TextProcessSettingsActivity, which
        // start then builds.
        click(root(settings), app.getString(R.string.tts_settings_text_process));
        TextProcessSettingsActivity rules = start(shadowOf(settings).getNextStartedActivity(), TextProcessSettingsActivity.class);

        // Create: an empty match is refused with its message, then a word rule is saved.
        TextProcessEditActivity edit = start(clickStarting(rules, app.getString(R.string.tts_settings_text_process_create)), TextProcessEditActivity.class);
        // Saving with no match text keeps the editor open and shows the empty-match message
        // instead.
        click(root(edit), app.getString(R.string.save));
        assertTrue(texts(root(edit)).contains(app.getString(R.string.tts_settings_text_process_custom_edit_match_empty)));
        assertFalse(edit.isFinishing());
        // type finds the field by its label text and enters the value.
        type(root(edit), app.getString(R.string.tts_settings_text_process_custom_edit_match), "colour");
        type(root(edit), app.getString(R.string.tts_settings_text_process_custom_edit_replace), "color");
        click(root(edit), app.getString(R.string.save));
        assertTrue(edit.isFinishing());
        settle(player.getSubtitleState());
        assertEquals(List.of("Replace colour with color"), ruleTexts(root(rules)));
        // "The colour is red." goes in, and the engine hears the rule's result with the final
        // period gone: "The color is red".
        assertEquals("The color is red", spoken(player, tts, "The colour is red."));

        // Edit: the editor opens with the rule; a new replacement replaces the old one.
        edit = start(clickStarting(rules, null), TextProcessEditActivity.class);
        // The editor opens already filled with the rule's match.
        assertTrue(texts(root(edit)).contains("colour"));
        type(root(edit), app.getString(R.string.tts_settings_text_process_custom_edit_replace), "hue");
        click(root(edit), app.getString(R.string.save));
        settle(player.getSubtitleState());
        assertEquals(List.of("Replace colour with hue"), ruleTexts(root(rules)));
        assertEquals("The hue is red", spoken(player, tts, "The colour is red."));

        // Delete, after the question: gone from the list, the database and the speech.
        edit = start(clickStarting(rules, null), TextProcessEditActivity.class);
        // The first delete only asks; the delete in the dialog is what removes the rule.
        click(root(edit), app.getString(R.string.delete));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.delete));
        assertTrue(edit.isFinishing());
        settle(player.getSubtitleState());
        assertEquals(List.of(), ruleTexts(root(rules)));
        // A new SubtitleState reads the rules from the database. Zero processors there shows the
        // delete was written, not only dropped from the list.
        SubtitleState reloaded = new SubtitleState(app);
        settle(reloaded);
        assertEquals(0, reloaded.processors.size());
        // With no rules left, the text is spoken unchanged apart from the final period.
        assertEquals("The colour is red", spoken(player, tts, "The colour is red."));
    }

    @Test
    public void editorAsksBeforeDroppingChangesAndClosesWithoutItsSession() throws Exception {
        Player player = ((ApplicationComponent) ((App) app).generatedComponent()).player.get();
        // The rules page is built directly, without the settings page, because only the editor's
        // closing rules are tested here.
        TextProcessSettingsActivity rules = Robolectric.buildActivity(TextProcessSettingsActivity.class).setup().get();
        settle(player.getSubtitleState());

        // Back with a changed form asks first; discarding closes the editor and adds no rule.
        Intent create = clickStarting(rules, app.getString(R.string.tts_settings_text_process_create));
        TextProcessEditActivity edit = start(create, TextProcessEditActivity.class);
        type(root(edit), app.getString(R.string.tts_settings_text_process_custom_edit_match), "colour");
        edit.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // With a changed form, back does not close the editor; it shows the discard question.
        assertFalse(edit.isFinishing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.discard));
        assertTrue(edit.isFinishing());
        settle(player.getSubtitleState());
        assertEquals(List.of(), ruleTexts(root(rules)));

        // An unchanged form closes at once.
        edit = start(clickStarting(rules, app.getString(R.string.tts_settings_text_process_create)), TextProcessEditActivity.class);
        // An unchanged form finishes on back at once, with no dialog and no idle needed.
        edit.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(edit.isFinishing());

        // The same launch again finds its editor taken, and an editor whose session ran out
        // (5 s) closes too, instead of showing an empty form.
        assertTrue(Robolectric.buildActivity(TextProcessEditActivity.class, create).setup().get().isFinishing());
        // A new launch intent from the page, not yet used to open an editor.
        Intent late = clickStarting(rules, app.getString(R.string.tts_settings_text_process_create));
        // Moves the looper clock 6 s ahead, past the 5 s session, before the editor is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(Robolectric.buildActivity(TextProcessEditActivity.class, late).setup().get().isFinishing());
    }

    /**
     * Submitting an empty task and waiting on its Future blocks until the executor has run that
     * task. On an executor that runs tasks in submission order, earlier writes are done too. The
     * idle then delivers anything posted back to the main thread.
     */
    static void settle(SubtitleState rules) throws Exception {
        rules.database.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Speaks through the player and returns the last text the shadow engine received, trimmed of
     * surrounding spaces.
     */
    static String spoken(Player player, TextToSpeech tts, String text) {
        player.speak(text, "test");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(tts).getLastSpokenText().trim();
    }

    /**
     * Checks that the recorded intent targets the expected activity before building it, so a wrong
     * launch fails at once.
     */
    static <A extends Activity> A start(Intent intent, Class<A> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the entry with the text (null: the first entry, a rule) and gives the page it starts. */
    static Intent clickStarting(Activity page, String text) {
        // If the click starts nothing, the result is null, and a following start call fails on it.
        click(root(page), text);
        return shadowOf(page).getNextStartedActivity();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The rules as the list shows them (plain views in the Compose page). */
    static List<String> ruleTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(ruleTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
