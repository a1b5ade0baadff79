/*
 * A client-side reference to a shared OpenPage: the constructor adds one to the page's refCount,
 * and close gives it back exactly once, then clears the field so later calls throw
 * IllegalStateException. getTextPage reads the page's native text as little-endian 20-byte records
 * and groups them into CharBoxes via OpenPage.parseCharBoxes. It returns null when the library
 * yields no data or fewer than one whole record.
 */
package eltatro.android.pdf.pdfium;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class PageHandle implements PdfPage {

	public OpenPage page;

	public PageHandle(final OpenPage page) {
		this.page = page;
		++page.refCount;
	}

	@Override
	public final void render(final Bitmap destBitmap, final Rect destBounds, final Matrix transform) {
		if (page == null) {
			throw new IllegalStateException();
		}
		page.render(destBitmap, destBounds, transform);
	}

	public final int getWidth() {
		if (page == null) {
			throw new IllegalStateException();
		}
		return page.getWidth();
	}

	public final int getHeight() {
		if (page == null) {
			throw new IllegalStateException();
		}
		return page.getHeight();
	}

	public final PageText getTextPage(final boolean sort) {
		if (page == null) {
			throw new IllegalStateException();
		}
		// The field is copied to a local because close can set it to null.
		final OpenPage page = this.page;
		synchronized (page.document) {
			page.ensureOpen();
			final byte[] textData = Native.pageGetTextWithRect(page.pageHandle);
			final ByteBuffer textBuffer;
			if (textData == null) {
				textBuffer = null;
			} else {
				textBuffer = ByteBuffer.wrap(textData);
				textBuffer.order(ByteOrder.LITTLE_ENDIAN);
			}
			final PageText textPage;
			if (textBuffer != null) {
				// one 20-byte record per char
				final int recordCount = textBuffer.limit() / 20;
				if (recordCount != 0) {
					final int width = page.getWidth();
					final int height = page.getHeight();
					final ArrayList<CharBox> charBoxes = OpenPage.parseCharBoxes(textBuffer, recordCount, sort);
					textPage = new PageText(width, height, charBoxes);
				} else {
					textPage = null;
				}
			} else {
				textPage = null;
			}
			return textPage;
		}
	}

	@Override
	public final void close() {
		if (this.page == null) {
			return;
		}
		final OpenPage page = this.page;
		page.close();
		this.page = null;
	}

}
