/*
 * Loads PDFs made by PdfFixture in two ways: directly through a BookRepository built in the test,
 * or through the main activity as a viewed file. The tests check page text, the outline, drawing,
 * speech and password handling. open and pageText wrap suspending calls in
 * FileDocumentsTest.await. until runs the main looper for flows whose work finishes on other
 * threads. NATIVE graphics mode makes Bitmap drawing real, so a rendered page can be checked pixel
 * by pixel.
 */
package eltatro.T2S.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.BookRepository;
import app.core.PdfFragment2;
import app.core.SpeakFileFragment;
import eltatro.T2S.ComposeTree;
import org.robolectric.shadows.ShadowLooper;
import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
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
 * A PDF opened on the main screen's file page: its bookmark in the contents goes to its page, which
 * is read aloud. Through the file page's book repository, joined as the app's graph joins it
 * (text, PDF and EPUB importers over the document resolver): two pages with their text, the
 * outline as contents, a page drawn, the pages spoken one after the other; a locked and a broken
 * file fail as the loader reports them. A locked PDF opened over a page asks for its password in
 * the load dialog until the right one is given, and is then spoken.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfReadAloudTest {
    final Application app = RuntimeEnvironment.getApplication();
    final DocumentResolver resolver = new DocumentResolver(app);
    /**
     * The last argument is a suspending function of a book that returns Unit at once.
     */
    final BookRepository books = new BookRepository(new TextDocument.DocumentIoImpl(resolver),
            new PdfDocument.DocumentLoaderImpl(resolver), new EpubBook.EpubSourceImpl(resolver), (book, cont) -> Unit.INSTANCE);

    @Before
    public void setUp() {
        ShadowTextToSpeech.reset();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    Uri write(String name, byte[] bytes) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // Files.write replaces any file already under that name, so a test may write the same name
        // again.
        Files.write(file.toPath(), bytes);
        return Uri.fromFile(file);
    }

    PdfDocument open(Uri uri, String password) throws Exception {
        // A null password passes no PasswordData at all; any other string is wrapped in one.
        return FileDocumentsTest.await((scope, cont) -> books.importPdfBook(uri, password == null ? null : new PdfDocument.PasswordData(password), cont));
    }

    static String pageText(PdfDocument doc, int index) throws Exception {
        // The awaited page's text is trimmed so it can be compared with the fixture's strings.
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
        // The only outline entry resolves its title against the app context, points at page index
        // 1, and is labelled "2", the page number counted from one.
        assertEquals(PdfFixture.BOOKMARK, contents.get(0).tree.resolve(app).toString());
        assertEquals(Integer.valueOf(1), contents.get(0).value);
        assertEquals("2", contents.get(0).label);

        // Renders page 0 with an identity matrix into a 300 by 200 bitmap that is white
        // beforehand. Across row 70, more than ten pixels with a red value below 128 show that
        // dark ink was drawn.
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

        // The session handle speaks the pages one after the other, and the read position ends at
        // 1, the index of the last page.
        assertEquals(List.of(PdfFixture.PAGE1, PdfFixture.PAGE2), FileSpeechAndRecordsTest.speakAll(doc.getSessionHandle(), "file:pdf"));
        assertEquals(1, doc.getRequest().position);
    }

    @Test
    public void pdfOpensOnTheFilePageAndItsBookmarkReadsFromItsPage() throws Exception {
        // Viewing the file as application/pdf opens PdfFragment2, whose view model holds the
        // loaded document and a page index that starts at 0.
        AppActivity activity = FileDocumentsTest.startOnFilePage(new Intent(Intent.ACTION_VIEW).setDataAndType(write("two.pdf", PdfFixture.make(null)), "application/pdf"));
        PdfFragment2 page = FileDocumentsTest.find(activity.getSupportFragmentManager(), PdfFragment2.class);
        PdfFileVM vm = page.getVm();
        assertEquals(2, ((PdfDocument) vm.getState().getValue()).getPageCount());
        assertEquals(Integer.valueOf(0), vm.getPageIndex().getValue());

        // The contents menu item lists the outline; picking the bookmark goes to its page.
        shadowOf(activity).clickMenuItem(R.id.action_contents);
        ShadowLooper.idleMainLooper();
        ContentsNavSheetFragment<?> sheet = FileDocumentsTest.find(activity.getSupportFragmentManager(), ContentsNavSheetFragment.class);
        RecyclerView list = sheet.requireView().findViewById(R.id.list);
        // Laying out the list creates the view holder for the bookmark row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View bookmark = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(PdfFixture.BOOKMARK, ((TextView) bookmark.findViewById(R.id.subtitle)).getText().toString());
        // The click moves the view model to page index 1. Play then reads from that page, so only
        // PAGE2 is spoken.
        bookmark.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(1), vm.getPageIndex().getValue());

        activity.findViewById(R.id.play_button).performClick();
        assertEquals(List.of(PdfFixture.PAGE2), FileSpeechAndRecordsTest.spoken());
    }

    /** Idles the main looper until done holds (at most 20 s). */
    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
        }
        // Checking once more after the loop makes a timeout fail the test instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void lockedPdfOpenedOverThePageAsksForItsPasswordAndIsSpoken() throws Exception {
        // A text file is shown first, so that the last assert can check that loading the PDF over
        // it still leaves "The page." on the page.
        AppActivity activity = FileDocumentsTest.startOnFilePage(new Intent(Intent.ACTION_VIEW).setDataAndType(
                Uri.fromFile(FileDocumentsTest.write(new File(app.getCacheDir(), "page.txt"), "The page.")), "text/plain"));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(write("locked.pdf", PdfFixture.make("secret")), "application/pdf");
        String asked = app.getString(R.string.file_pdf_password_require);
        String incorrect = app.getString(R.string.file_pdf_password_incorrect);

        java.util.function.Supplier<SpeakFileFragment> dialog = () -> FileDocumentsTest.find(activity.getSupportFragmentManager(), SpeakFileFragment.class);

        // Another app opens the locked PDF while the page is shown: the load dialog asks for the
        // password; Cancel closes it.
        activity.onNewIntent(view);
        // onNewIntent hands a second view intent to the running activity. The load dialog is a
        // SpeakFileFragment, and ComposeTree searches its Compose content by text.
        until(() -> dialog.get() != null && ComposeTree.texts(dialog.get().requireView()).contains(asked));
        ComposeTree.click(dialog.get().requireView(), "Cancel");
        until(() -> dialog.get() == null);

        // Again: a wrong password asks again, the right one opens it and its pages are spoken.
        activity.onNewIntent(view);
        until(() -> dialog.get() != null && ComposeTree.texts(dialog.get().requireView()).contains(asked));
        View root = dialog.get().requireView();
        // The incorrect-password message is absent before any attempt, so when it appears it can
        // only come from the wrong password.
        assertFalse(ComposeTree.texts(root).contains(incorrect));
        ComposeTree.type(root, app.getString(R.string.file_pdf_password), "wrong");
        ComposeTree.click(root, "OK");
        // root is kept because the same dialog stays open after a wrong password, and the right
        // password is typed into it.
        until(() -> ComposeTree.texts(root).contains(incorrect));
        ComposeTree.type(root, app.getString(R.string.file_pdf_password), "secret");
        ComposeTree.click(root, "OK");
        until(() -> dialog.get() == null);
        // Once the right password is accepted the dialog closes and both pages are spoken.
        assertEquals(List.of(PdfFixture.PAGE1, PdfFixture.PAGE2), FileSpeechAndRecordsTest.spoken());
        assertEquals("The page.", FileDocumentsTest.shownText(activity));
    }

    @Test
    public void lockedPdfAsksForThePasswordAndBrokenPdfFails() throws Exception {
        Uri locked = write("locked.pdf", PdfFixture.make("secret"));
        try {
            // Without a password the load throws PasswordRequiredException, and its getPassword is
            // null because no password was tried.
            open(locked, null);
            fail();
        } catch (PdfDocument.PasswordRequiredException e) {
            assertNull(e.getPassword());
        }
        assertEquals(PdfFixture.PAGE1, pageText(open(locked, "secret"), 0));

        try {
            // The bytes carry only a PDF header line, and the loader fails with an IOException
            // whose message starts with "cannot create document: ".
            open(write("broken.pdf", "%PDF-1.4\nnot really a pdf\n".getBytes()), null);
            fail();
        } catch (java.io.IOException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("cannot create document: "));
        }
    }
}
