package eltatro.T2S.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.CacheStore;
import app.core.DocumentInfo;
import app.core.DocumentResolver;
import app.core.EngineRegistry;
import app.core.EpubBook;
import app.core.FileAccessException;
import app.core.FileRecordDao;
import app.core.TextDocument;

/**
 * A text file and an EPUB opened through the program's loaders are read aloud by the app's player
 * (App's EngineRegistry.delegate) from their read position; the file records list the files
 * opened, newest first; a missing file fails to open as the loaders report it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSpeechAndRecordsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final DocumentResolver resolver = new DocumentResolver(app);

    @Before
    public void noEngineYet() {
        ShadowTextToSpeech.reset();
    }

    static List<String> speakAll(Object source, String tag) {
        EngineRegistry.setValue((app.core.MediaFormat2<?>) source, tag);
        return spoken();
    }

    /** Lets the app's player (started by the program) speak to the end; what it spoke. */
    static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        long end = System.currentTimeMillis() + 10000;
        while (EngineRegistry.isActive() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        List<String> list = new ArrayList<>();
        for (String s : shadowOf(tts).getSpokenTextList()) list.add(s.trim());
        return list;
    }

    @Test
    public void textFileIsSpokenFromItsReadPosition() throws Exception {
        File txt = FileDocumentsTest.write(new File(app.getCacheDir(), "fable.txt"), "The crow sang. The fox ate the cheese! The end.");
        CacheStore store = new CacheStore();
        TextDocument doc = FileDocumentsTest.await((scope, cont) -> new TextDocument.DocumentIoImpl(resolver).createDocument(store, Uri.fromFile(txt), null, cont));
        doc.getSessionState().seek(15);
        assertEquals(List.of("The fox ate the cheese", "The end"), speakAll(doc.getSessionState(), "file:text"));
        // The spoken place (the start of the last piece, after "cheese!") is kept as the
        // document's read position.
        assertEquals(38, doc.getRequest().position);
        store.close();
    }

    @Test
    public void epubIsSpokenChapterAfterChapter() throws Exception {
        File epub = FileDocumentsTest.makeEpub(new File(app.getCacheDir(), "tales.epub"));
        CacheStore store = new CacheStore();
        EpubBook book = FileDocumentsTest.await((scope, cont) -> new EpubBook.EpubSourceImpl(resolver).openUri(store, Uri.fromFile(epub), cont));
        assertEquals(List.of("Chapter one", "The fox ran", "Chapter two", "The owl slept"), speakAll(book.getPagination(), "file:epub"));
        assertEquals(1, book.getRequest().position);
        store.close();
    }

    @Test
    public void recordsListTheFilesOpenedNewestFirst() throws Exception {
        CacheStore store = new CacheStore();
        DocumentInfo first = FileDocumentsTest.await((scope, cont) -> store.add("text/plain", Uri.parse("content://x/first"), "one", "first.txt", null, 1L).await(cont));
        DocumentInfo second = FileDocumentsTest.await((scope, cont) -> store.add("application/epub+zip", Uri.parse("content://x/second"), null, "second.epub", null, 1L).await(cont));
        List<DocumentInfo> all = FileDocumentsTest.await((scope, cont) -> store.submit(FileRecordDao::getAll).await(cont));
        assertEquals(List.of(second.id, first.id), ids(all).subList(0, 2));
        // Opening the first file again makes it the newest.
        first.activeTime = second.activeTime + 1000;
        FileDocumentsTest.await((scope, cont) -> store.save(first).await(cont));
        all = FileDocumentsTest.await((scope, cont) -> store.submit(FileRecordDao::getAll).await(cont));
        assertEquals(List.of(first.id, second.id), ids(all).subList(0, 2));
        assertEquals("first.txt", all.get(0).name);
        store.close();
    }

    static List<Long> ids(List<DocumentInfo> records) {
        List<Long> ids = new ArrayList<>();
        for (DocumentInfo r : records) ids.add(r.id);
        return ids;
    }

    @Test
    public void missingFileFailsWithAnAccessError() throws Exception {
        CacheStore store = new CacheStore();
        Uri missing = Uri.fromFile(new File(app.getCacheDir(), "gone.txt"));
        try {
            FileDocumentsTest.await((scope, cont) -> new TextDocument.DocumentIoImpl(resolver).createDocument(store, missing, null, cont));
            fail();
        } catch (FileAccessException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof java.io.FileNotFoundException);
        }
        store.close();
    }
}
