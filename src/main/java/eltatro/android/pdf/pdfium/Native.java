/*
 * JNI bindings to the native "pdfium-jni" library, used by the document, page and page-handle
 * classes of this package. Documents, pages and bookmarks cross the boundary as long handles:
 * openDocument yields the document handle, loadPage yields a page handle, and the bookmark calls
 * walk an outline tree. Callers treat a bookmark value of 0 as "no bookmark", both to start at the
 * top level and to end a walk. Every caller here reaches these methods while holding the owning
 * PdfDocument's lock.
 */
package eltatro.android.pdf.pdfium;

import android.graphics.Bitmap;

class Native {

	static {
		// Runs once, when the class is first initialized; if the library cannot be loaded, that
		// first use fails with an UnsatisfiedLinkError.
		System.loadLibrary("pdfium-jni");
	}

	public static native long openDocument(final int fd, final String password);

	public static native void closeDocument(final long handle);

	public static native int getPageCount(final long handle);

	public static native String getMetaText(final long handle, final String tag);

	public static native long getFirstChildBookmark(final long handle, final long bookmarkPtr);

	public static native long getSiblingBookmark(final long handle, final long bookmarkPtr);

	public static native String getBookmarkTitle(final long bookmarkPtr);

	public static native int getBookmarkPageIndex(final long handle, final long bookmarkPtr);

	public static native long loadPage(final long handle, final int pageIndex);

	/**
	 * Callers pass a page handle from loadPage here, not a document handle.
	 */
	public static native int pageGetWidth(final long handle);

	public static native int pageGetHeight(final long handle);

	public static native void pageRenderWithMatrix(final long pageHandle, final Bitmap destBitmap,
			final int destLeft, final int destTop, final int destRight, final int destBottom,
			final float[] transformMatrixValues, final int flags);

	/**
	 * Returns a flat array of 20-byte little-endian records (four float coordinates and an int
	 * char code), or null.
	 */
	public static native byte[] pageGetTextWithRect(final long handle);

	public static native void closePage(final long pageHandle);

}
