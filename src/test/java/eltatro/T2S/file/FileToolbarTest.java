/*
 * Opens a text file on the main activity's file page, and then an EPUB, and presses the toolbar's
 * controls as a user would. Each step is checked by its effect: the drawer opening, an undone
 * edit, the file's bytes after saving, the shared text, and the number of contents entries. press
 * waits a fixed second of looper time so the menu has caught up with the page's state. The items
 * are pressed in order, because finishing an edit and saving depend on the steps before them.
 */
package eltatro.T2S.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.T2S.file.component.contents_nav.ContentsNavSheetFragment;

/**
 * The file page's toolbar: its drawer button opens the drawer, and its menu holds the page's items
 * (edit, undo, save and share of a text file, the contents of an EPUB), which do their jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class FileToolbarTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Presses the item of the toolbar's menu, which must be shown. */
    static void press(AppActivity activity, int id) throws InterruptedException {
        // Runs the main looper for a full second whatever the state, letting posted menu updates
        // apply. An item hidden in the current state fails the first assert, and an action that
        // nothing handles makes performIdentifierAction return false and fails the second.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(toolbar.getMenu().findItem(id).isVisible());
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void toolbarOpensTheDrawerAndPressesThePagesItems() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File txt = FileDocumentsTest.write(new File(app.getCacheDir(), "note.txt"), "old text");
        AppActivity activity = FileDocumentsTest.startOnFilePage(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(txt), "text/plain"));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ArrayList<View> button = new ArrayList<>();
        // The navigation button has no id, so it is found by the content description the toolbar
        // gives it.
        toolbar.findViewsWithText(button, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        // The drawer slides open as the window is drawn.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.navigation_container).getParent();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        press(activity, R.id.action_start_edit);
        EditText edit = activity.findViewById(R.id.edit_text);
        // Inserting "new " gives "new old text", and one undo returns it to "old text". Replacing
        // the first three characters, "old", with "new" then gives "new text", the content the
        // save must write.
        edit.getText().insert(0, "new ");
        press(activity, R.id.action_undo);
        assertEquals("old text", edit.getText().toString());
        edit.getText().replace(0, 3, "new");
        press(activity, R.id.action_finish_edit);
        press(activity, R.id.action_save_file);
        // The save completes asynchronously, so the file is polled until it holds "new text" or
        // ten seconds pass.
        for (long end = System.currentTimeMillis() + 10000; !"new text".equals(new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8)) && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("new text", new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
        press(activity, R.id.action_share);
        // Share starts a chooser, and the text travels as EXTRA_TEXT on the intent inside its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("new text", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        File epub = FileDocumentsTest.makeEpub(new File(app.getCacheDir(), "tales.epub"));
        AppActivity book = FileDocumentsTest.startOnFilePage(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(epub), "application/epub+zip"));
        press(book, R.id.action_contents);
        ContentsNavSheetFragment<?> sheet = FileDocumentsTest.find(book.getSupportFragmentManager(), ContentsNavSheetFragment.class);
        // The EPUB from makeEpub has two chapters, so the contents sheet lists two entries.
        assertEquals(2, ((RecyclerView) sheet.requireView().findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
