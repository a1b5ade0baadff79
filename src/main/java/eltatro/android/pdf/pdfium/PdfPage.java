package eltatro.android.pdf.pdfium;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Defines the render/close contract shared by OpenPage and PageHandle, plus the text-layout values
 * they produce. A CharBox is one horizontal run of chars: its bounds and the half-open range of
 * record indexes it covers in the native text buffer, which it keeps a reference to. PageText
 * bundles a page's width and height with its list of runs.
 */
public interface PdfPage {

	public void render(final Bitmap bitmap, final Rect bounds, final Matrix transform);

	public void close();

	public static final class CharBox {

		public final ByteBuffer buffer;
		public final int startIndex;
		public final int endIndex;

		public final float left;
		public final float top;
		public final float right;
		public final float bottom;
		
		public CharBox(
			final ByteBuffer buffer,
			final int startIndex, final int endIndex,
			final float left,
			final float top,
			final float right,
			final float bottom
		) {
			this.buffer = buffer;
			this.startIndex = startIndex;
			this.endIndex = endIndex;
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		public final void checkIndex(final int index) {
			// index is relative to startIndex; for example, with startIndex 3 and endIndex 7, only
			// 0 to 3 are accepted.
			if (index < 0 || index >= endIndex - startIndex) {
				throw new IndexOutOfBoundsException("index " + index +  " ;length" + (endIndex - startIndex));
			}
		}

	}

	/**
	 * Its width and height are the page size reported by the native library when the text was
	 * read.
	 */
	public static final class PageText {

		public final List<CharBox> charBoxes;
		public final int width, height;

		public PageText(final int width, final int height, final ArrayList<CharBox> charBoxes) {
			this.width = width;
			this.height = height;
			this.charBoxes = charBoxes;
		}

	}

}
