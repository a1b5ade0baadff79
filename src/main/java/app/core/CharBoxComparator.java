/*
 * Orders PdfPage.CharBox values for reading. The two vertical checks settle boxes on separate
 * lines. Only boxes whose heights overlap reach the horizontal comparison, which direction scales.
 */
package app.core;

import java.util.Comparator;

import eltatro.android.pdf.pdfium.PdfPage;

/**
 * Reading order of text boxes: a box wholly above another comes first, otherwise the one further
 * along the line (direction 1 left to right, -1 right to left), then the higher one. Boxes that
 * overlap in height without being on one line can make this order inconsistent, and a sort then
 * throws IllegalArgumentException.
 */
public final class CharBoxComparator implements Comparator<PdfPage.CharBox> {

    public final int direction;

    public CharBoxComparator(int direction) {
        this.direction = direction;
    }

    @Override
    public int compare(PdfPage.CharBox a, PdfPage.CharBox b) {
        // Touching edges count as separate lines: with a.bottom 10 and b.top 10, a comes first.
        if (a.bottom <= b.top) {
            return -1;
        }
        if (a.top >= b.bottom) {
            return 1;
        }
        // Example with direction -1: lefts 50 and 20 compare as 1, times -1 gives -1, so the box
        // at 50 comes first.
        int byLine = Float.compare(a.left, b.left) * direction;
        return byLine != 0 ? byLine : Float.compare(a.top, b.top);
    }
}
