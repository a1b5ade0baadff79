/*
 * Runs PdfDocument and PdfPage on files written by PdfFixture. open writes the bytes to a
 * temporary file and hands PdfDocument a read-only descriptor from the content resolver. The tests
 * cover metadata, the bookmark, page size, text and its boxes, drawing into part of a bitmap, the
 * password check, a broken file and a page with only blanks. Every page is closed before its
 * document.
 */
package eltatro.T2S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import eltatro.android.pdf.pdfium.PageHandle;
import eltatro.android.pdf.pdfium.PdfDocument;
import eltatro.android.pdf.pdfium.PdfPage;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The PDF document classes over the pdfium-jni stand-in, opened as PdfLoader opens a file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativePdfTest {

    /**
     * A ParcelFileDescriptor from the resolver, as a content URI would give one; the password may
     * be null.
     */
    private static PdfDocument open(byte[] pdf, String password) throws Exception {
        File file = File.createTempFile("doc", ".pdf");
        file.deleteOnExit();
        Files.write(file.toPath(), pdf);
        ParcelFileDescriptor fd = RuntimeEnvironment.getApplication().getContentResolver()
                .openFileDescriptor(Uri.fromFile(file), "r");
        return new PdfDocument(fd, password);
    }

    /**
     * Each CharBox covers the range startIndex to endIndex of its buffer, in 20-byte records whose
     * code point sits at byte 16.
     */
    private static String text(PdfPage.PageText page) {
        StringBuilder s = new StringBuilder();
        for (PdfPage.CharBox box : page.charBoxes) {
            for (int i = box.startIndex; i < box.endIndex; i++) {
                s.appendCodePoint(box.buffer.getInt(i * 20 + 16));
            }
        }
        return s.toString();
    }

    @Test
    public void twoPagesWithBookmarkOpenReadAndRender() throws Exception {
        // With a null password the fixture is not encrypted.
        PdfDocument document = open(PdfFixture.make(null), null);
        assertEquals(2, document.getPageCount());
        assertEquals(PdfFixture.TITLE, document.getMetaTitle());
        List<PdfDocument.Bookmark> bookmarks = document.getBookmarks();
        assertEquals(1, bookmarks.size());
        assertEquals(PdfFixture.BOOKMARK, bookmarks.get(0).title);
        // Zero-based, so 1 is the second page, the one the outline's /Dest names.
        assertEquals(1, bookmarks.get(0).pageIndex);

        String[] expected = {PdfFixture.PAGE1, PdfFixture.PAGE2};
        for (int i = 0; i < 2; i++) {
            PageHandle page = document.openPage(i);
            // The fixture's MediaBox is 0 0 300 200 points, read here as 300 by 200.
            assertEquals(300, page.getWidth());
            assertEquals(200, page.getHeight());
            PdfPage.PageText text = page.getTextPage(true);
            assertEquals(expected[i], text(text));
            // the text line sits 30 points from the left, its box measured from the page top
            PdfPage.CharBox box = text.charBoxes.get(0);
            assertEquals(30f, box.left, 1f);
            // The text is drawn at y = 120 from the bottom in 24-point type. From the top that
            // puts the baseline at 200 - 120 = 80, with the glyphs above it, so the box falls
            // between 50 and 90.
            assertTrue(box.top > 50 && box.bottom < 90);
            page.close();
        }

        // drawn at half size into the right half of the bitmap: ink there only, left of it stays white
        PageHandle page = document.openPage(0);
        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // The destination rectangle is 150 by 100 pixels, half of the 300 by 200 page, in the
        // right half of the bitmap.
        page.render(bitmap, new Rect(150, 0, 300, 100), null);
        int inkLeft = 0, inkRight = 0;
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 300; x++) {
                // A red channel under 128 on a white background counts as ink.
                if (Color.red(bitmap.getPixel(x, y)) < 128) {
                    if (x < 150) inkLeft++; else inkRight++;
                }
            }
        }
        assertEquals(0, inkLeft);
        assertTrue(inkRight > 50);
        page.close();
        document.close();
    }

    @Test
    public void passwordIsRequiredAndAccepted() throws Exception {
        byte[] locked = PdfFixture.make("secret");
        // No password and a wrong one must both be refused the same way.
        for (String wrong : new String[] {null, "guess"}) {
            try {
                open(locked, wrong);
                fail();
            } catch (Exception e) {
                // PdfLoader turns exactly this message into PasswordRequiredException
                assertEquals("Password required or incorrect password.", e.getMessage());
            }
        }
        PdfDocument document = open(locked, "secret");
        assertEquals(2, document.getPageCount());
        PageHandle page = document.openPage(1);
        // With the right password the decrypted text comes back, here with false as the flag.
        assertEquals(PdfFixture.PAGE2, text(page.getTextPage(false)));
        page.close();
        document.close();
    }

    @Test
    public void brokenFileFailsWithItsReason() throws Exception {
        try {
            // The file has a valid header line but no objects, xref or trailer.
            open("%PDF-1.4\nnot really a pdf\n".getBytes(), null);
            fail();
        } catch (java.io.IOException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("cannot create document: "));
        }
    }

    @Test
    public void blankPageHasNoText() throws Exception {
        // ISO-8859-1 maps each byte to one character and back, so the rest of the file stays byte
        // for byte. The blank string has the same 15 characters as the page text, so the stream
        // length and the xref offsets stay correct.
        String pdf = new String(PdfFixture.make(null), "ISO-8859-1").replace("(" + PdfFixture.PAGE1 + ") Tj", "(               ) Tj");
        PdfDocument document = open(pdf.getBytes("ISO-8859-1"), null);
        PageHandle page = document.openPage(0);
        // A page whose only text is spaces yields null, not an empty text page.
        assertNull(page.getTextPage(true));
        page.close();
        document.close();
    }
}
