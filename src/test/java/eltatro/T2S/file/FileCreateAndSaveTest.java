/*
 * Checks how text files are created, edited and saved. The first test drives the document API
 * directly: it creates an unsaved document, sets its text, saves it into the CacheStore record and
 * reopens it from that record. The second uses the main screen: the drawer's new file is edited
 * with undo and redo, then a file opened by its uri is edited with AutoSave on and must be written
 * back to disk. Both rely on FileDocumentsTest helpers that idle the main looper while waiting for
 * background work.
 */
package eltatro.T2S.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.CacheStore;
import app.core.DocumentInfo;
import app.core.DocumentResolver;
import app.core.FileRecordDao;
import app.core.ModuleSettings;
import app.core.TextDocument;
import eltatro.T2S.AppActivity;
import eltatro.T2S.R;

/**
 * Creating and editing a text file: the drawer's new file is edited with undo and redo on the main
 * screen; a file opened by its uri is written back when its editing ends with AutoSave on; a new
 * file keeps its text in its record across a reopen.
 */
@RunWith(RobolectricTestRunner.class)
public class FileCreateAndSaveTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Document IO over a resolver for this application, shared by the create, save and open calls
     * of the first test.
     */
    final TextDocument.DocumentIoImpl io = new TextDocument.DocumentIoImpl(new DocumentResolver(app));

    @Test
    public void newFileKeepsItsEditedTextAcrossAReopen() throws Exception {
        // A fresh record store for this test only, closed at the end.
        CacheStore store = new CacheStore();
        // A new, empty text (the file page's "new file") starts unsaved and has no uri.
        TextDocument doc = FileDocumentsTest.await((scope, cont) -> io.createDocument(store, null, "", cont));
        // A new document has no uri yet but still counts as linked.
        assertNull(doc.getRequest().uri);
        assertTrue(doc.isLinked());
        doc.setText("Dear diary,\nit rained.");
        // The repository's save of a text (BookRepository.saveBook) writes it through the loader.
        doc.flushDirtyState();
        FileDocumentsTest.await((scope, cont) -> io.saveDocument(store, doc, cont));

        // Reads the saved record back from the store by the document's id, using the DAO the store
        // passes to submit.
        DocumentInfo record = FileDocumentsTest.await((scope, cont) -> store.submit(dao -> dao.findById(doc.getRequest().id)).await(cont));
        // 22 is the character count of "Dear diary,\nit rained.": 11 for "Dear diary,", 1 for the
        // newline and 10 for "it rained.".
        assertEquals(22, record.length);
        // The reopen uses only the stored record, so the text must come from the store and not
        // from a file.
        TextDocument reopened = FileDocumentsTest.await((scope, cont) -> io.openDocument(record, cont));
        assertEquals("Dear diary,\nit rained.", reopened.getDisplayText().toString());
        store.close();
    }

    @Test
    public void newFileIsEditedUndoneAndAnOpenedFileIsAutoSaved() throws Exception {
        // The drawer's new file: an empty text on the file page, edited with undo and redo.
        AppActivity main = Robolectric.buildActivity(AppActivity.class).setup().get();
        main.findViewById(R.id.nav_file_new).performClick();
        ShadowLooper.idleMainLooper();
        // shownText stays null until the edit view exists. The loop idles every 5 ms, for at most
        // 10 s, until the new file's page is shown.
        for (long end = System.currentTimeMillis() + 10000; FileDocumentsTest.shownText(main) == null && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("", FileDocumentsTest.shownText(main));
        shadowOf(main).clickMenuItem(R.id.action_start_edit);
        // The editor's work runs in the background, so a full settle is needed before typing and
        // again before undo.
        settle();
        EditText edit = main.findViewById(R.id.edit_text);
        edit.getText().insert(0, "Dear diary");
        settle();
        shadowOf(main).clickMenuItem(R.id.action_undo);
        ShadowLooper.idleMainLooper();
        assertEquals("", edit.getText().toString());
        shadowOf(main).clickMenuItem(R.id.action_redo);
        ShadowLooper.idleMainLooper();
        assertEquals("Dear diary", edit.getText().toString());
        shadowOf(main).clickMenuItem(R.id.action_finish_edit);
        ShadowLooper.idleMainLooper();
        // The page's current document after editing ends: still without a uri, and holding the
        // edited text.
        TextDocument created = (TextDocument) FileDocumentsTest.currentDocument(main);
        assertNull(created.getRequest().uri);
        assertEquals("Dear diary", created.getDisplayText().toString());

        // A file opened by its uri, with AutoSave on, is written back when its editing ends.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With AutoSave true, ending the edit must write the file back without an explicit save.
        ModuleSettings.instance.preferences.edit().putBoolean("AutoSave", true).apply();
        File txt = FileDocumentsTest.write(new File(app.getCacheDir(), "note.txt"), "old text");
        AppActivity page = FileDocumentsTest.startOnFilePage(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(txt), "text/plain"));
        shadowOf(page).clickMenuItem(R.id.action_start_edit);
        ShadowLooper.idleMainLooper();
        EditText note = page.findViewById(R.id.edit_text);
        // Replaces the first three characters, so "old text" becomes "new text".
        note.getText().replace(0, 3, "new");
        ShadowLooper.idleMainLooper();
        shadowOf(page).clickMenuItem(R.id.action_finish_edit);
        // The write happens off the test thread. The loop re-reads the file every 5 ms until it
        // holds "new text", giving up after 10 s.
        for (long end = System.currentTimeMillis() + 10000; !"new text".equals(new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8)) && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("new text", new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
    }

    /** Lets the editor's background work post back before the next step. */
    private static void settle() throws InterruptedException {
        // There is no end condition: the loop always spends about one second idling the main
        // looper every 10 ms.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
    }
}
