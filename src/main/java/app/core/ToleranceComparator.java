/*
 * Sorts the character boxes of a PDF page by their rounded line band first and by their left edge
 * second.
 */
package app.core;

import java.util.Comparator;

import eltatro.android.pdf.pdfium.PdfPage;

/**
 * Reading order with tops rounded to bands of the given height, so boxes whose tops differ by
 * less than about that much count as one line, ordered left to right.
 */
public final class ToleranceComparator implements Comparator<PdfPage.CharBox> {

    public final float tolerance;

    public ToleranceComparator(float tolerance) {
        this.tolerance = tolerance;
    }

    @Override
    public int compare(PdfPage.CharBox a, PdfPage.CharBox b) {
        // Tops divided by tolerance are rounded. With tolerance 10, tops 14 and 5 both give band 1
        // and are ordered by left edge, while top 16 gives band 2.
        int byLine = Integer.compare(Math.round(a.top / tolerance), Math.round(b.top / tolerance));
        return byLine != 0 ? byLine : Float.compare(a.left, b.left);
    }
}
