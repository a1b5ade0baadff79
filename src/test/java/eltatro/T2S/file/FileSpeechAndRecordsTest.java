/*
 * Loads documents through the program's loaders and plays them through the app's player, with
 * Robolectric's shadow text-to-speech recording what is said. It also runs the recent-files flow
 * between the main activity and the recent-files activity. FileDocumentsTest supplies the helpers
 * that write files, build an EPUB, await suspending loaders and open the main screen on the file
 * page. speakAll hands a loaded session to EngineRegistry. spoken then reports the engine ready,
 * runs the main looper until playback stops, and returns the trimmed utterances.
 */
package eltatro.T2S.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.CacheStore;
import app.core.DocumentResolver;
import app.core.EngineRegistry;
import app.core.EpubBook;
import app.core.FileAccessException;
import app.core.ObservablePlayer;
import app.core.TextDocument;
import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.T2S.file.recent.RecentFileActivity;

/**
 * A text file and an EPUB opened through the program's loaders are read aloud by the app's player
 * (App's EngineRegistry.delegate) from their read position; the file records list the files
 * opened, newest first, on the recent files screen, which reopens one on the main screen; a missing file fails to open as the loaders report it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSpeechAndRecordsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by every loader in this class; the loaders read file Uris through it.
     */
    final DocumentResolver resolver = new DocumentResolver(app);

    @Before
    public void noEngineYet() {
        // Clears the shadow's static record so that getLastTextToSpeechInstance can only return an
        // engine made in this test.
        ShadowTextToSpeech.reset();
    }

    static List<String> speakAll(Object source, String tag) {
        // Setting the value starts playback of the source, so spoken must be called afterwards.
        // Casting to MediaFormat2 makes a source of another type fail here.
        EngineRegistry.setValue((app.core.MediaFormat2<?>) source, tag);
        return spoken();
    }

    /** Lets the app's player (started by the program) speak to the end; what it spoke. */
    static List<String> spoken() {
        // The engine exists only once playback has begun. Its onInit listener is called with
        // SUCCESS because the player waits for a ready engine before it speaks anything.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Runs the main looper until EngineRegistry reports playback has stopped, giving up after
        // ten seconds so that a stuck player fails the assert instead of hanging the test.
        long end = System.currentTimeMillis() + 10000;
        while (EngineRegistry.isActive() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        List<String> list = new ArrayList<>();
        // Each utterance is trimmed so the comparison ignores whitespace around the pieces.
        for (String s : shadowOf(tts).getSpokenTextList()) list.add(s.trim());
        return list;
    }

    @Test
    public void textFileIsSpokenFromItsReadPosition() throws Exception {
        File txt = FileDocumentsTest.write(new File(app.getCacheDir(), "fable.txt"), "The crow sang. The fox ate the cheese! The end.");
        CacheStore store = new CacheStore();
        TextDocument doc = FileDocumentsTest.await((scope, cont) -> new TextDocument.DocumentIoImpl(resolver).createDocument(store, Uri.fromFile(txt), null, cont));
        // Offset 15 is the T of "The fox": "The crow sang. " is 15 characters long, so the first
        // sentence is skipped.
        doc.getSessionState().seek(15);
        // The text is split at sentence ends and the end punctuation is not spoken. "The fox ate
        // the cheese!" covers offsets 15 to 37, 23 characters, which places the last piece at 38.
        assertEquals(List.of("The fox ate the cheese", "The end"), speakAll(doc.getSessionState(), "file:text"));
        // The spoken place (the start of the last piece, after "cheese!") is kept as the
        // document's read position.
        assertEquals(38, doc.getRequest().position);
        // Each test builds its own store and closes it at the end.
        store.close();
    }

    @Test
    public void epubIsSpokenChapterAfterChapter() throws Exception {
        File epub = FileDocumentsTest.makeEpub(new File(app.getCacheDir(), "tales.epub"));
        CacheStore store = new CacheStore();
        EpubBook book = FileDocumentsTest.await((scope, cont) -> new EpubBook.EpubSourceImpl(resolver).openUri(store, Uri.fromFile(epub), cont));
        // Every chapter gives its heading and then its sentence, in order. The read position ends
        // at 1, which is the second of the two chapters when counted from zero.
        assertEquals(List.of("Chapter one", "The fox ran", "Chapter two", "The owl slept"), speakAll(book.getPagination(), "file:epub"));
        assertEquals(1, book.getRequest().position);
        store.close();
    }

    @Test
    public void epubPausedWhileItsChapterLoadsIsSpokenOnceOnResume() throws Exception {
        File epub = FileDocumentsTest.makeEpub(new File(app.getCacheDir(), "paused.epub"));
        CacheStore store = new CacheStore();
        EpubBook book = FileDocumentsTest.await((scope, cont) -> new EpubBook.EpubSourceImpl(resolver).openUri(store, Uri.fromFile(epub), cont));
        // refresh makes the player create its engine before any playback. Its onInit can then be
        // answered and the looper idled, so the engine is ready before setValue.
        EngineRegistry.delegate.refresh();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.idleMainLooper();
        // Paused before the first chapter's text has been read: nothing is spoken when it comes.
        EngineRegistry.setValue(book.getPagination(), "file:epub");
        // Pausing straight after setValue catches the player while it is still waiting for the
        // first chapter's text, which player.waiting marks. The sleep in the loop lets the loading
        // thread move on between looper passes, and the loop ends once that text has arrived.
        EngineRegistry.delegate.pause();
        ObservablePlayer player = (ObservablePlayer) EngineRegistry.delegate.delegate;
        for (long end = System.currentTimeMillis() + 10000; player.waiting != null && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
        }
        // The chapter arrived while playback was paused, so nothing may have been spoken yet.
        assertEquals(List.of(), shadowOf(tts).getSpokenTextList());
        EngineRegistry.delegate.resume();
        for (long end = System.currentTimeMillis() + 10000; EngineRegistry.isActive() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
        List<String> spoken = new ArrayList<>();
        for (String s : shadowOf(tts).getSpokenTextList()) spoken.add(s.trim());
        // Each piece must appear exactly once: speaking the chapter both when it arrived and again
        // on resume would repeat entries in this list.
        assertEquals(List.of("Chapter one", "The fox ran", "Chapter two", "The owl slept"), spoken);
        store.close();
    }

    @Test
    public void recentFilesListsTheFilesOpenedNewestFirstAndReopensOne() throws Exception {
        // Granted so the main activity can read the files it is sent to view.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File first = FileDocumentsTest.write(new File(app.getCacheDir(), "first.txt"), "The first file.");
        File second = FileDocumentsTest.write(new File(app.getCacheDir(), "second.txt"), "The second file.");
        // Opening first.txt and then second.txt makes second.txt the newer record. The first
        // activity is finished at once, since only the record it leaves is needed.
        FileDocumentsTest.startOnFilePage(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(first), "text/plain")).finish();
        AppActivity main = FileDocumentsTest.startOnFilePage(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(second), "text/plain"));

        // The drawer's recent files: the list shows the newest first; picking the first file
        // returns its FileID and the main screen opens it.
        main.findViewById(R.id.nav_file_recent).performClick();
        // The drawer item starts the recent-files activity. Its intent is captured and used to
        // build that activity, so that its result can be handed back to main by hand.
        Intent request = shadowOf(main).getNextStartedActivity();
        RecentFileActivity recent = Robolectric.buildActivity(RecentFileActivity.class, request).setup().get();
        RecyclerView list = recent.findViewById(R.id.recent_recycler);
        // The records load asynchronously, so the loop waits until the adapter holds at least both
        // of them.
        for (long end = System.currentTimeMillis() + 10000; (list.getAdapter() == null || list.getAdapter().getItemCount() < 2) && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
        }
        // Measuring and laying out at 480 by 800 creates the view holders for positions 0 and 1;
        // without it the lookups below return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View newest = list.findViewHolderForAdapterPosition(0).itemView, older = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("second.txt", ((TextView) newest.findViewById(R.id.recent_name)).getText().toString());
        assertEquals("first.txt", ((TextView) older.findViewById(R.id.recent_name)).getText().toString());
        older.performClick();
        for (long end = System.currentTimeMillis() + 10000; !recent.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(recent.isFinishing());
        // Delivers the result recorded by the recent-files activity to main as the answer to the
        // captured request, and main then opens the chosen file.
        shadowOf(main).receiveResult(request, shadowOf(recent).getResultCode(), shadowOf(recent).getResultIntent());
        for (long end = System.currentTimeMillis() + 10000; !"The first file.".equals(FileDocumentsTest.shownText(main)) && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("The first file.", FileDocumentsTest.shownText(main));
    }

    @Test
    public void missingFileFailsWithAnAccessError() throws Exception {
        CacheStore store = new CacheStore();
        Uri missing = Uri.fromFile(new File(app.getCacheDir(), "gone.txt"));
        // The text loader must throw FileAccessException whose cause is the FileNotFoundException
        // from opening gone.txt, which is never written; reaching fail() means it loaded.
        try {
            FileDocumentsTest.await((scope, cont) -> new TextDocument.DocumentIoImpl(resolver).createDocument(store, missing, null, cont));
            fail();
        } catch (FileAccessException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof java.io.FileNotFoundException);
        }
        store.close();
    }
}
