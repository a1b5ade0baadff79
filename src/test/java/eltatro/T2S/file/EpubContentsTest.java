package eltatro.T2S.file;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import androidx.lifecycle.SavedStateHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.core.CacheStore;
import app.core.DocumentResolver;
import app.core.EpubBook;
import eltatro.T2S.file.component.contents_nav.ContentsNavSheetFragment;
import eltatro.T2S.file.epub.EpubFileVM;

/**
 * The contents of an EPUB opened on the file page: the contents sheet lists the book's chapters
 * from the book's model, and picking one moves the reading there.
 * The file page's model is made here with the book as the page's current file (the app's
 * injection graph, which makes it in the app, is not in the build yet); its repository is not
 * used on this path.
 */
@RunWith(RobolectricTestRunner.class)
public class EpubContentsTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pickingAChapterFromTheContentsReadsFromThere() throws Exception {
        ShadowTextToSpeech.reset();
        File epub = FileDocumentsTest.makeEpub(new File(app.getCacheDir(), "tales.epub"));
        CacheStore store = new CacheStore();
        EpubBook book = FileDocumentsTest.await((scope, cont) -> new EpubBook.EpubSourceImpl(new DocumentResolver(app)).openUri(store, Uri.fromFile(epub), cont));

        FileControlModel page = new FileControlModel(new SavedStateHandle(), null, null, new DocumentResolver(app));
        EpubFileVM vm = new EpubFileVM(page, new SavedStateHandle(Map.of("FileId", book.getRequest().id)));
        page.onFileSelected(book);
        ShadowLooper.idleMainLooper();
        assertEquals(book, vm.getState().getValue());

        ContentsNavSheetFragment.VM<EpubBook.SpineItem> contents = new ContentsNavSheetFragment.VM<>(vm.getPagedListSource());
        assertEquals(2, contents.items.size());
        assertEquals("The Second", contents.items.get(1).node.tree.resolve(app).toString());
        contents.select(contents.items.get(1).node);
        assertEquals(1, vm.getJumpLive().getValue().take().getChapterIndex());

        assertEquals(List.of("Chapter two", "The owl slept"), FileSpeechAndRecordsTest.speakAll(book.getPagination(), "file:epub"));
        store.close();
    }
}
