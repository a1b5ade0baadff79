/*
 * Owns one native PDF document opened from a file descriptor, and the cache of open pages keyed by
 * page index. openPage reuses the cached OpenPage and wraps it in a new PageHandle, and page
 * closing removes entries from this cache. Every public entry point is synchronized on this
 * object, the same lock the page classes take, so all native calls for one document are
 * serialized. close forcibly frees every cached page, whatever its reference count, then the
 * document, then the descriptor; after that, any call on the document or on a surviving handle
 * throws IllegalStateException. getBookmarks rebuilds the outline tree on each call.
 */
package eltatro.android.pdf.pdfium;

import android.os.ParcelFileDescriptor;
import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayList;

public final class PdfDocument {

	public long documentHandle;
	public final SparseArray<OpenPage> pages = new SparseArray<>();
	public ParcelFileDescriptor fileDescriptor;
	/**
	 * Lazily created scratch buffer for OpenPage.render's matrix values.
	 */
	public float[] matrixValues;

	public PdfDocument(final ParcelFileDescriptor fileDescriptor, final String password) {
		this.fileDescriptor = fileDescriptor;
		documentHandle = Native.openDocument(fileDescriptor.getFd(), password);
	}

	public final synchronized void close() {
		// A documentHandle of 0 marks the document as closed, so a second close does nothing.
		if (documentHandle == 0L) {
			return;
		}
		final int pageCount = pages.size();
		if (pageCount != 0) {
			for (int i = 0; i < pageCount; ++i) {
				final OpenPage page = pages.valueAt(i);
				// Zeroing refCount makes later calls through any surviving PageHandle fail in
				// OpenPage.ensureOpen, and stops OpenPage.close from freeing the native page a
				// second time.
				page.refCount = 0;
				Native.closePage(page.pageHandle);
			}
			pages.clear();
		}
		Native.closeDocument(documentHandle);
		documentHandle = 0;
		if (fileDescriptor != null) {
			try {
				fileDescriptor.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			fileDescriptor = null;
		}
	}

	public final synchronized int getPageCount() {
		ensureOpen();
		return Native.getPageCount(documentHandle);
	}

	public final synchronized String getMetaTitle() {
		ensureOpen();
		return Native.getMetaText(documentHandle, "Title");
	}

	public final synchronized ArrayList<Bookmark> getBookmarks() {
		ensureOpen();
		final ArrayList<Bookmark> result = new ArrayList<>();
		// Passing 0 as the parent asks for the first top-level bookmark.
		loadBookmarks(Native.getFirstChildBookmark(documentHandle, 0), result);
		return result;
	}

	public final synchronized PageHandle openPage(final int pageIndex) {
		ensureOpen();

		OpenPage page = pages.get(pageIndex);
		if (page == null) {
			final long pageHandle = Native.loadPage(documentHandle, pageIndex);
			page = new OpenPage(this, pageHandle, pageIndex);
			pages.put(pageIndex, page);
		}
		// Each call returns a new handle that must be closed on its own, even when the page was
		// already cached.
		return new PageHandle(page);
	}

	// walks the bookmark siblings and, recursively, their children
	public final void loadBookmarks(long bookmark, ArrayList<Bookmark> dest) {
		if (bookmark == 0L) {
			return;
		}
		do {
			final String title = Native.getBookmarkTitle(bookmark);
			final int pageIndex = Native.getBookmarkPageIndex(documentHandle, bookmark);
			final Bookmark entry = new Bookmark(pageIndex, title);
			dest.add(entry);
			loadBookmarks(Native.getFirstChildBookmark(documentHandle, bookmark), entry.children);
			bookmark = Native.getSiblingBookmark(documentHandle, bookmark);
		} while (bookmark != 0L);
	}

	public final void ensureOpen() {
		if (documentHandle == 0L) {
			throw new IllegalStateException();
		}
	}

	public static final class Bookmark {

		public final String title;
		public final int pageIndex;

		public final ArrayList<Bookmark> children = new ArrayList<>();

		public Bookmark(final int pageIndex, final String title) {
			this.title = title;
			this.pageIndex = pageIndex;
		}

	}

}
