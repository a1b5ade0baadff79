package eltatro.T2S.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.SavedStateHandle;

import app.core.BookRepository;
import app.core.DocumentResolver;
import app.core.EpubBook;
import app.core.PdfDocument;
import app.core.TextDocument;
import app.core.TreeNode;
import eltatro.T2S.PdfFixture;
import eltatro.T2S.file.component.contents_nav.ContentsNavSheetFragment;
import eltatro.T2S.file.pdf.PdfFileVM;
import kotlin.Unit;

/**
 * A PDF opened through the file page's book repository, joined as the app's graph joins it
 * (text, PDF and EPUB importers over the document resolver): two pages with their text, the
 * outline as contents, a page drawn, the pages spoken one after the other; a locked and a broken
 * file fail as the loader reports them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfReadAloudTest {
    final Application app = RuntimeEnvironment.getApplication();
    final DocumentResolver resolver = new DocumentResolver(app);
    final BookRepository books = new BookRepository(new TextDocument.DocumentIoImpl(resolver),
            new PdfDocument.DocumentLoaderImpl(resolver), new EpubBook.EpubSourceImpl(resolver), (book, cont) -> Unit.INSTANCE);

    @Before
    public void setUp() {
        ShadowTextToSpeech.reset();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    Uri write(String name, byte[] bytes) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return Uri.fromFile(file);
    }

    PdfDocument open(Uri uri, String password) throws Exception {
        return FileDocumentsTest.await((scope, cont) -> books.importPdfBook(uri, password == null ? null : new PdfDocument.PasswordData(password), cont));
    }

    static String pageText(PdfDocument doc, int index) throws Exception {
        PdfDocument.PageMetrics page = FileDocumentsTest.await((scope, cont) -> doc.getPage(index).await(cont));
        return page.getText().trim();
    }

    @Test
    public void twoPagePdfOpensWithContentsAndIsReadPageByPage() throws Exception {
        PdfDocument doc = open(write("two.pdf", PdfFixture.make(null)), null);
        assertEquals(2, doc.getPageCount());
        assertEquals("two.pdf", doc.getRequest().name);
        assertEquals(PdfFixture.PAGE2, pageText(doc, 1));

        List<TreeNode<Integer>> contents = doc.getOutline();
        assertEquals(1, contents.size());
        assertEquals(PdfFixture.BOOKMARK, contents.get(0).tree.resolve(app).toString());
        assertEquals(Integer.valueOf(1), contents.get(0).value);
        assertEquals("2", contents.get(0).label);

        PdfDocument.PageRenderer page = new PdfDocument.PageRenderer(doc.getPdfDocument().openPage(0));
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.renderTo(bitmap, new Rect(0, 0, 300, 200), new Matrix());
        page.close();
        int ink = 0;
        for (int x = 0; x < 300; x++) {
            if (Color.red(bitmap.getPixel(x, 70)) < 128) ink++;
        }
        assertTrue(ink > 10);

        assertEquals(List.of(PdfFixture.PAGE1, PdfFixture.PAGE2), FileSpeechAndRecordsTest.speakAll(doc.getSessionHandle(), "file:pdf"));
        assertEquals(1, doc.getRequest().position);
    }

    @Test
    public void pickingTheBookmarkFromTheContentsReadsFromItsPage() throws Exception {
        PdfDocument doc = open(write("two.pdf", PdfFixture.make(null)), null);
        FileControlModel page = new FileControlModel(new SavedStateHandle(), null, null, resolver);
        PdfFileVM vm = new PdfFileVM(page, new SavedStateHandle(Map.of("FileId", doc.getRequest().id)));
        page.onFileSelected(doc);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(doc, vm.getState().getValue());
        assertEquals(Integer.valueOf(0), vm.getPageIndex().getValue());

        ContentsNavSheetFragment.VM<Integer> contents = new ContentsNavSheetFragment.VM<>(vm.getPagedListSource());
        assertEquals(PdfFixture.BOOKMARK, contents.items.get(0).node.tree.resolve(app).toString());
        contents.select(contents.items.get(0).node);
        assertEquals(Integer.valueOf(1), vm.getPageIndex().getValue());
        assertEquals(List.of(PdfFixture.PAGE2), FileSpeechAndRecordsTest.speakAll(doc.getSessionHandle(), "file:pdf"));
    }

    @Test
    public void lockedPdfAsksForThePasswordAndBrokenPdfFails() throws Exception {
        Uri locked = write("locked.pdf", PdfFixture.make("secret"));
        try {
            open(locked, null);
            fail();
        } catch (PdfDocument.PasswordRequiredException e) {
            assertNull(e.getPassword());
        }
        assertEquals(PdfFixture.PAGE1, pageText(open(locked, "secret"), 0));

        try {
            open(write("broken.pdf", "%PDF-1.4\nnot really a pdf\n".getBytes()), null);
            fail();
        } catch (java.io.IOException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("cannot create document: "));
        }
    }
}
