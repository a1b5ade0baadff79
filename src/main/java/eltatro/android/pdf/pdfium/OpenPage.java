/*
 * Wraps one natively loaded PDF page that is shared by every PageHandle opened on the same page
 * index. refCount counts those handles, and the native page is closed only when the last one is
 * released. Rendering and size queries lock on the owning PdfDocument, so calls into the native
 * library and the document's shared matrix buffer are never used by two threads at once.
 * parseCharBoxes turns the native per-char text records into horizontal runs, which can optionally
 * be put in reading order.
 */
package eltatro.android.pdf.pdfium;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.core.CharBoxComparator;
import app.core.FallbackCharBoxComparator;
import app.core.ToleranceComparator;

public final class OpenPage implements PdfPage {

	public final long pageHandle;
	public final PdfDocument document;
	public final int pageIndex;
	/**
	 * Raised by each PageHandle constructor and lowered by close; at 0 the page counts as closed
	 * for ensureOpen.
	 */
	public int refCount = 0;

	public OpenPage(final PdfDocument document, final long pageHandle, final int pageIndex) {
		this.document = document;
		this.pageHandle = pageHandle;
		this.pageIndex = pageIndex;
	}

	/**
	 * Reads recordCount records from the buffer's current position and merges consecutive visible
	 * chars on the same line into one box spanning record range [start, end). Each CharBox keeps a
	 * reference to the same buffer.
	 */
	public static ArrayList<PdfPage.CharBox> parseCharBoxes(final ByteBuffer textBuffer, final int recordCount, final boolean sort) {
		if (recordCount <= 0) {
			throw new AssertionError();
		}
		final ArrayList<PdfPage.CharBox> hBoxes = new ArrayList<>();
		// calculate horizontal boxes; each record is left, top, right, bottom (floats) and a char code (int)
		float left = 0f, top = 0f, right = 0f, bottom = 0f;
		// stays at recordCount when no record holds a visible char
		int rawStartIndex = recordCount;
		for (int i = 0; i < recordCount; i++) {
			left = textBuffer.getFloat();
			top = textBuffer.getFloat();
			right = textBuffer.getFloat();
			bottom = textBuffer.getFloat();
			// Skips records whose char code is 0x20 or lower (space and control codes) or whose
			// box has zero width or height; the first record that passes starts the first run.
			if (textBuffer.getInt() <= 0x20 || left == right || top == bottom) {
				continue;
			}
			rawStartIndex = i;
			break;
		}
		// The buffer is already positioned after the run's first record, so reading resumes at the
		// next one.
		img:
		for (int i = rawStartIndex + 1; i < recordCount; i++) {
			final float left_ = textBuffer.getFloat();
			final float top_ = textBuffer.getFloat();
			final float right_ = textBuffer.getFloat();
			final float bottom_ = textBuffer.getFloat();
			final int c = textBuffer.getInt();
			if (c <= 0x20 || left_ == right_ || top_ == bottom_) {
				continue img;
			}

			// Example: the current run has top 10, bottom 22 and right 100, and the next char has
			// left 98, top 11 and bottom 23; deviation is 12, 98 > 88, and the tops differ by only
			// 1, so the run grows to top 10, bottom 23 and right becomes the char's right.
			final float deviation = Math.max(bottom - top, bottom_ - top_);

			// extend the current box when the char follows it on the same line
			boolean samePage = left_ > right - deviation;
			// The char starts a new run only if both its top and its bottom are more than one
			// deviation away from the run's.
			if (samePage && Math.abs(top_ - top) > deviation && Math.abs(bottom - bottom_) > deviation) {
				samePage = false;
			}
			if (samePage) {
				if (left_ != right_ && top_ != bottom_) {
					top = Math.min(top, top_);
					bottom = Math.max(bottom, bottom_);
					right = right_;
				}
				continue img;
			}
			// The run ends before record i, which then becomes the start of the next run.
			if (left != right && bottom != top) {
				hBoxes.add(new PdfPage.CharBox(textBuffer, rawStartIndex, i, left, top, right, bottom));
			}
			left = left_;
			top = top_;
			right = right_;
			bottom = bottom_;
			rawStartIndex = i;
		}
		if (left != right && bottom != top) {
			hBoxes.add(new PdfPage.CharBox(textBuffer, rawStartIndex, recordCount, left, top, right, bottom));
		}
		if (sort) {
			// Collections.sort throws IllegalArgumentException when it detects a comparator that
			// breaks its contract; this retries with a comparator chosen from the typical box
			// height.
			try {
				Collections.sort(hBoxes, new CharBoxComparator(1));
			} catch (final IllegalArgumentException ex) {
				final int n = hBoxes.size();
				final float[] fontSizes = new float[n];
				for (int i = 1; i < n; i++) {
					final PdfPage.CharBox hBox = hBoxes.get(i);
					fontSizes[i] = hBox.bottom - hBox.top;
				}
				Arrays.sort(fontSizes);
				// Example: with four boxes of heights 12, 10 and 14 at indexes 1 to 3 and index 0
				// left at 0, the sorted array is [0, 10, 12, 14]; element 2 is 12, halved to 6, so
				// ToleranceComparator(6) is used.
				final float fontSize = fontSizes[n / 2] / 2f;
				if (fontSize < 1.5f) {
					Collections.sort(hBoxes, new FallbackCharBoxComparator(1));
				} else {
					Collections.sort(hBoxes, new ToleranceComparator(fontSize));
				}
			}
		}
		return hBoxes;
	}

	@Override
	public final void render(final Bitmap destBitmap, final Rect destBounds, final Matrix transform) {
		synchronized (document) {
			ensureOpen();
			if (destBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
				throw new IllegalArgumentException("Unsupported pixel format");
			}
			if (destBounds != null && (destBounds.left < 0 || destBounds.top < 0
					|| destBounds.right > destBitmap.getWidth() || destBounds.bottom > destBitmap.getHeight())) {
				throw new IllegalArgumentException("destBounds not in destination");
			}
			if (transform != null && !transform.isAffine()) {
				throw new IllegalArgumentException("transform not affine");
			}
			final int destLeft = destBounds != null ? destBounds.left : 0;
			final int destTop = destBounds != null ? destBounds.top : 0;
			final int destRight = destBounds != null ? destBounds.right : destBitmap.getWidth();
			final int destBottom = destBounds != null ? destBounds.bottom : destBitmap.getHeight();
			final Matrix matrix;
			// With no transform, the page is scaled to fill the bounds; for example, a 600x800
			// page into a 300x400 bitmap gives a scale of 0.5 on both axes and a translation of
			// (0, 0). getWidth relocks the document, which is allowed because Java monitors are
			// reentrant.
			if (transform == null) {
				matrix = new Matrix();
				matrix.postScale(
					(float) (destRight - destLeft) / (float) getWidth(),
					(float) (destBottom - destTop) / (float) getHeight());
				matrix.postTranslate(destLeft, destTop);
			} else {
				matrix = transform;
			}
			// A 9-value scratch array is shared by all pages of the document and created on first
			// use; the document lock keeps two renders from filling it at once.
			float[] matrixValues = document.matrixValues;
			if (matrixValues == null) {
				matrixValues = new float[9];
				document.matrixValues = matrixValues;
			}
			matrix.getValues(matrixValues);
			Native.pageRenderWithMatrix(pageHandle, destBitmap,
					destLeft, destTop,
					destRight, destBottom,
					matrixValues, 1);
		}
	}

	public final int getWidth() {
		synchronized (document) {
			ensureOpen();
			return Native.pageGetWidth(pageHandle);
		}
	}

	public final int getHeight() {
		synchronized (document) {
			ensureOpen();
			return Native.pageGetHeight(pageHandle);
		}
	}

	/**
	 * Releases one reference; extra calls at 0 do nothing. At 0 the native page is freed and
	 * removed from the document's cache, so the next openPage loads it again.
	 */
	@Override
	public final void close() {
		synchronized (document) {
			if (refCount == 0) {
				return;
			}
			--refCount;
			if (refCount == 0) {
				Native.closePage(pageHandle);
				document.pages.remove(pageIndex);
			}
		}
	}

	public final void ensureOpen() {
		// A refCount of 0 also results when PdfDocument.close force-closes the page while handles
		// to it remain.
		if (refCount == 0L) {
			throw new IllegalStateException();
		}
	}

}
