/*
 * Drives the whole main screen under Robolectric: the activity starts from the type_speak action
 * intent, and lines are sent by filling the input field and clicking send. open and close bracket
 * each activity run. close tears the activity down and waits until the database holder is empty,
 * so the reopen inside the test reads the saved lines through a new database instance. rows()
 * forces a measure and layout of the log list to read its rows. waitFor polls that until the
 * background database work reaches the screen.
 */
package eltatro.T2S.typespeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ClassicsFragment;
import app.core.EngineRegistry;
import app.core.TypeSpeakFragment2;

import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.T2S.db.RoomDataBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * On the main screen: the type-speak page switched to talk mode logs each line sent, lists the
 * log again after a restart, speaks a row on a tap, clears the log, and switches back.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkPageTest {
    /**
     * Non-null only while an activity is open; closePage uses this to skip a teardown that close()
     * has already done.
     */
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    /**
     * setup() takes the activity through create, start and resume. The looper is then idled so
     * posted fragment transactions settle before any check.
     */
    private void open() {
        controller = Robolectric.buildActivity(AppActivity.class, new Intent("eltatro.T2S.action.type_speak")).setup();
        activity = controller.get();
        idle();
    }

    private void close() throws InterruptedException {
        // The lifecycle is unwound in normal order. controller is then nulled so the @After step
        // does not close the activity a second time.
        controller.pause().stop().destroy();
        controller = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> RoomDataBase.instanceHolder.instance == null);
    }

    @After
    public void closePage() throws InterruptedException {
        if (controller != null) close();
        // The engine delegate is a static shared by every test, so it is stopped here to keep
        // speech from carrying into the next test.
        EngineRegistry.delegate.stop();
    }

    /** The page's mode fragment: full size or talk. */
    private Fragment mode() {
        // The container's first child is the current mode's root view. findFragment walks back
        // from that view to the fragment that owns it, and throws if none does.
        return FragmentManager.findFragment(((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            Thread.sleep(10);
        }
    }

    /**
     * Looked up on each call, because activity is replaced on every open.
     */
    private RecyclerView log() {
        // The log fragment's view (the list itself) inside its container.
        return (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.type_speak_classics_log)).getChildAt(0);
    }

    private List<String> rows() {
        RecyclerView list = log();
        // Lays the list out at exactly 1000 by 2000 px so the RecyclerView binds its child views;
        // without a layout pass getChildCount stays 0. Only rows that fit in that height become
        // children. Each row view is cast to TextView, so a row must be a TextView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * Goes through the real field and the send button's click handling, not straight to the model.
     */
    private void send(String line) {
        EditText input = activity.findViewById(R.id.input);
        input.setText(line);
        activity.findViewById(R.id.send).performClick();
    }

    @Test
    public void talkModeLogsLinesKeepsThemAfterARestartClearsThemAndSwitchesBack() throws InterruptedException {
        // Clears the shadow's static record, so getLastTextToSpeechInstance sees only engines
        // created in this test.
        ShadowTextToSpeech.reset();
        open();
        assertTrue(mode() instanceof TypeSpeakFragment2);
        // The full-size page's menu switches to talk mode.
        assertTrue(((ActionMenuView) activity.findViewById(R.id.menu)).getMenu().performIdentifierAction(R.id.action_to_classic_mod, 0));
        idle();
        assertTrue(mode() instanceof ClassicsFragment);

        send("first line");
        idle();
        // The field is emptied at once.
        assertEquals("", ((EditText) activity.findViewById(R.id.input)).getText().toString());
        // The row appears only after the database write and the list reload, hence polling rather
        // than a single idle.
        waitFor(() -> rows().size() == 1);
        send("second line");
        waitFor(() -> rows().size() == 2);

        // A restart opens the page in talk mode with both lines read from the database.
        close();
        open();
        assertTrue(mode() instanceof ClassicsFragment);
        waitFor(() -> rows().size() == 2);
        // Rows come back oldest first.
        assertEquals(List.of("first line", "second line"), rows());

        // A tap on a row speaks its line.
        log().getChildAt(1).performClick();
        // The row at index 1 holds "second line", so that is the text expected to be spoken.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        // The shadow engine never reports init on its own. Firing its listener with SUCCESS
        // releases the queued speech, and the idle lets it reach the shadow. The spoken text is
        // trimmed before comparing.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        assertEquals("second line", shadowOf(tts).getLastSpokenText().trim());

        // The page's menu: clear logs asks first, then empties the log.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.input)).getMenu();
        // Builds the options menu into a detached PopupMenu's Menu by calling onCreatePanelMenu
        // directly, so item visibility and actions can be checked without an action bar.
        activity.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);
        assertTrue(menu.findItem(R.id.action_clear_log).isVisible());
        assertTrue(menu.performIdentifierAction(R.id.action_clear_log, 0));
        idle();
        // Clear does not empty the log at once: it shows an AlertDialog, and only the dialog's
        // positive button goes on to clear.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The same menu object is checked next, so the page must change that item's visibility
        // once the log is empty.
        waitFor(() -> rows().isEmpty());
        // With an empty log the clear item hides.
        assertTrue(!menu.findItem(R.id.action_clear_log).isVisible());

        // The mode switch returns to the full-size page.
        assertTrue(menu.performIdentifierAction(R.id.action_full_size_mod, 0));
        // The fragment swap is posted, so the looper is idled before checking the mode.
        idle();
        assertTrue(mode() instanceof TypeSpeakFragment2);
    }
}
