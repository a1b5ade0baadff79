package eltatro.T2S.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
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
import app.core.TextDocument;

/**
 * Creating and editing a text file through the program's text loader: a new file keeps its text in
 * its record across a reopen, and a file opened from a uri is written back to it on save.
 */
@RunWith(RobolectricTestRunner.class)
public class FileCreateAndSaveTest {
    final Application app = RuntimeEnvironment.getApplication();
    final TextDocument.DocumentIoImpl io = new TextDocument.DocumentIoImpl(new DocumentResolver(app));

    @Test
    public void newFileKeepsItsEditedTextAcrossAReopen() throws Exception {
        CacheStore store = new CacheStore();
        // A new, empty text (the file page's "new file") starts unsaved and has no uri.
        TextDocument doc = FileDocumentsTest.await((scope, cont) -> io.createDocument(store, null, "", cont));
        assertNull(doc.getRequest().uri);
        assertTrue(doc.isLinked());
        doc.setText("Dear diary,\nit rained.");
        // The repository's save of a text (BookRepository.saveBook) writes it through the loader.
        doc.flushDirtyState();
        FileDocumentsTest.await((scope, cont) -> io.saveDocument(store, doc, cont));

        DocumentInfo record = FileDocumentsTest.await((scope, cont) -> store.submit(dao -> dao.findById(doc.getRequest().id)).await(cont));
        assertEquals(22, record.length);
        TextDocument reopened = FileDocumentsTest.await((scope, cont) -> io.openDocument(record, cont));
        assertEquals("Dear diary,\nit rained.", reopened.getDisplayText().toString());
        store.close();
    }

    @Test
    public void savingWritesTheTextBackToItsFile() throws Exception {
        File txt = FileDocumentsTest.write(new File(app.getCacheDir(), "note.txt"), "old text");
        CacheStore store = new CacheStore();
        TextDocument doc = FileDocumentsTest.await((scope, cont) -> io.createDocument(store, Uri.fromFile(txt), null, cont));
        // Opened from a file, the text is unchanged until edited.
        assertFalse(doc.isLinked());
        doc.setText("new text");
        assertTrue(doc.isLinked());
        kotlinx.coroutines.Job job = doc.startUriLoad();
        long end = System.currentTimeMillis() + 10000;
        while (!job.isCompleted() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper();
        assertEquals("new text", new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
        // Written, the document is no longer modified.
        assertFalse(doc.isLinked());
        store.close();
    }
}
