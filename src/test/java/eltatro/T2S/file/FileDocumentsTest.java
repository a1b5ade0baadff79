/*
 * Shared helpers and tests for documents on the main screen's file page. write and makeEpub create
 * the files. await drives a suspend call from Java by running it on the main dispatcher while
 * idling the main looper. startOnFilePage polls currentDocument until the page has a document, and
 * find walks nested fragments to reach that page. The tests open a .txt by file uri, by the stored
 * FID, by the FileID extra and through the external-view activity, and speak it. Another test
 * opens an .epub through the loader and reads its pages and contents.
 */
package eltatro.T2S.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.core.CacheStore;
import app.core.DocumentInfo;
import app.core.DocumentResolver;
import app.core.EpubBook;
import app.core.FileViewFragment;
import app.core.LoaderBase;
import app.core.ModuleSettings;
import app.core.FileRecordDao;
import app.core.TextDocument;
import app.core.TreeNode;
import eltatro.T2S.AppActivity;
import eltatro.T2S.LoadExternalFileActivity;
import eltatro.T2S.R;
import eltatro.T2S.db.RoomDataBase;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The file page's documents: a .txt made here opens on the main screen's file page (by its data URI,
 * by FileID, and again on the next start) and is spoken; an .epub opens through the program's loader.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDocumentsTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Replaces any earlier content of the file with the UTF-8 bytes of text and returns the same
     * File so calls can be chained.
     */
    static File write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** An EPUB 3 with two chapters and a navigation document. */
    static File makeEpub(File file) throws Exception {
        // Entries go in array order, so mimetype is the archive's first entry. Each entry uses the
        // stream's default compression.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // The second nav link points at the #s anchor on chapter two's heading. The fox
            // paragraph has a double space and the owl paragraph a bold run, so tests can check
            // the anchor maps to spine index 1 and that the text comes out with the space
            // collapsed and the markup dropped.
            String[][] entries = {
                {"mimetype", "application/epub+zip"},
                {"META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>"},
                {"OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>Two Tales</dc:title></metadata><manifest><item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/><item id=\"c1\" href=\"text/one.xhtml\" media-type=\"application/xhtml+xml\"/><item id=\"c2\" href=\"text/two.xhtml\" media-type=\"application/xhtml+xml\"/></manifest><spine><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>"},
                {"OEBPS/nav.xhtml", "<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\"><body><nav epub:type=\"toc\"><ol><li><a href=\"text/one.xhtml\">The First</a></li><li><a href=\"text/two.xhtml#s\">The Second</a></li></ol></nav></body></html>"},
                {"OEBPS/text/one.xhtml", "<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>One</title><style>p{}</style></head><body><h1>Chapter one</h1><p>The fox  ran.</p></body></html>"},
                {"OEBPS/text/two.xhtml", "<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>Two</title></head><body><h1 id=\"s\">Chapter two</h1><p>The owl <b>slept</b>.</p></body></html>"},
            };
            for (String[] e : entries) {
                zip.putNextEntry(new ZipEntry(e[0]));
                zip.write(e[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return file;
    }

    /** Runs block on the main thread, idling the main looper until it is done. */
    static <T> T await(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) throws Exception {
        // Starts block on the main dispatcher in GlobalScope. The block gets the continuation as
        // its second argument, so a Java lambda can call a suspend function by passing cont
        // through.
        kotlinx.coroutines.Deferred<T> result = BuildersKt.async(kotlinx.coroutines.GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        long end = System.currentTimeMillis() + 20000;
        // Main-dispatcher work runs only when the looper is idled. The loop idles every 5 ms until
        // the result completes or 20 s pass.
        while (!result.isCompleted() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper();
        // If block has not finished, getCompleted throws IllegalStateException; if block failed,
        // its exception is thrown again. Either way the test fails instead of receiving null.
        return result.getCompleted();
    }

    /** Starts the main screen with intent and idles until its file page has a document open. */
    static AppActivity startOnFilePage(Intent intent) throws Exception {
        // setup() runs the activity through create, start and resume with the given intent as its
        // launch intent.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 20000;
        // currentDocument is null until the file page exists and has a document. Polling every 5
        // ms for up to 20 s leaves time for loading off the main thread.
        while (currentDocument(activity) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static LoaderBase currentDocument(AppActivity activity) {
        FileViewFragment page = find(activity.getSupportFragmentManager(), FileViewFragment.class);
        // Null when no file page is attached; otherwise the current value of the page model's
        // currentFile, which can itself still be null.
        return page == null ? null : page.getModel().currentFile.getValue();
    }

    /** The fragment of the page (searched through the child fragments) that is of the given class. */
    static <F extends Fragment> F find(FragmentManager fm, Class<F> cls) {
        // Depth-first search: each fragment is tested before its children, and the first match in
        // getFragments order wins; null when nothing matches.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            F child = find(f.getChildFragmentManager(), cls);
            if (child != null) return child;
        }
        return null;
    }

    static String shownText(AppActivity activity) {
        // Null while the page's text view is not in the hierarchy, which lets callers poll for it.
        android.widget.TextView text = activity.findViewById(R.id.edit_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void textFileOpensOnTheFilePageIsSpokenAndReopens() throws Exception {
        // Clears engines from earlier tests so spoken() sees only this test's speech.
        ShadowTextToSpeech.reset();
        // The user has let the app read files by path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String story = "Once upon a time.\nThe end.";
        File txt = write(new File(app.getCacheDir(), "story.txt"), story);
        AppActivity activity = startOnFilePage(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(txt), "text/plain"));
        assertEquals(story, shownText(activity));
        TextDocument doc = (TextDocument) currentDocument(activity);
        assertEquals("text/plain", doc.getMimeType());

        // The page's play button speaks the text from the cursor.
        activity.findViewById(R.id.play_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Once upon a time", "The end"), FileSpeechAndRecordsTest.spoken());

        // The next start reopens the last file (pref FID); extra FileID opens it too.
        long id = doc.getRequest().id;
        // The opened document's record id is kept under FID, whose default here is 0.
        assertEquals(id, ModuleSettings.instance.preferences.getLong("FID", 0));
        // Finishing the first screen means the next screens must find the file again on their own.
        activity.finish();
        // ACTION_MAIN carries no data, so only the stored FID can bring the story back.
        assertEquals(story, shownText(startOnFilePage(new Intent(Intent.ACTION_MAIN))));
        // Opens the same record through the FileID extra alone, with no uri.
        assertEquals(story, shownText(startOnFilePage(new Intent().putExtra("FileID", id))));

        // Another app's VIEW of the file's content uri: its text is handed to the main screen.
        Uri content = FileProvider.getUriForFile(app, "eltatro.T2S.fileprovider", txt);
        // The external-view activity gets a content uri from the file provider instead of a file
        // uri, and must forward an intent to the main screen and finish.
        LoadExternalFileActivity external = Robolectric.buildActivity(LoadExternalFileActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(content, "text/plain")).setup().get();
        Intent forwarded = null;
        // Keeps idling every 5 ms until the forwarded start appears in the queue, for at most 10
        // s.
        for (long end = System.currentTimeMillis() + 10000; forwarded == null && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
            forwarded = shadowOf(external).getNextStartedActivity();
        }
        assertTrue(external.isFinishing());
        // The forwarded intent alone, started on a new main screen, must show the same text.
        assertEquals(story, shownText(startOnFilePage(forwarded)));
    }

    @Test
    public void epubOpensWithItsChaptersAndContents() throws Exception {
        File epub = makeEpub(new File(app.getCacheDir(), "tales.epub"));
        DocumentResolver resolver = new DocumentResolver(app);
        EpubBook.EpubSourceImpl source = new EpubBook.EpubSourceImpl(resolver);
        CacheStore store = new CacheStore();
        // Opens the book straight from its file uri through the EPUB source, without any activity.
        EpubBook book = await((scope, cont) -> source.openUri(store, Uri.fromFile(epub), cont));
        assertEquals(2, book.getPageCount());
        assertEquals("Two Tales", book.getManifest().getTitle());
        // The book is read from the file held by its request, not from the original in the cache
        // directory.
        File copy = book.getRequest().getFileHolder().file;
        // Pages are read by spine index: 0 is one.xhtml and 1 is two.xhtml, as the spine in
        // makeEpub lists them.
        EpubBook.Page one = EpubBook.readPage(copy, book.getManifest(), 0);
        EpubBook.Page two = EpubBook.readPage(copy, book.getManifest(), 1);
        assertEquals("Chapter one\nThe fox ran.", one.getText());
        // The page title comes from the chapter's head title, "One", not from its h1 heading.
        assertEquals("One", one.getTitle());
        assertEquals("Chapter two\nThe owl slept.", two.getText());
        List<TreeNode<EpubBook.SpineItem>> contents = book.getNavItems();
        assertEquals(2, contents.size());
        assertEquals("The Second", contents.get(1).tree.resolve(app).toString());
        // The "The Second" entry links to two.xhtml#s and resolves to spine index 1, so the
        // fragment does not stop the link from matching its chapter.
        assertEquals(1, contents.get(1).value.getIndex());
        store.close();
    }
}
