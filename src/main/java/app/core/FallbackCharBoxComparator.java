/*
 * Orders character boxes for reading: the smaller top comes first, and boxes with equal tops go by
 * left edge, with that comparison multiplied by direction.
 */
package app.core;

import java.util.Comparator;

import eltatro.android.pdf.pdfium.PdfPage;

/**
 * Reading order by top edge, then along the line (direction 1 left to right, -1 right to left).
 */
public final class FallbackCharBoxComparator implements Comparator<PdfPage.CharBox> {

    public final int direction;

    public FallbackCharBoxComparator(int direction) {
        this.direction = direction;
    }

    @Override
    public int compare(PdfPage.CharBox a, PdfPage.CharBox b) {
        int byTop = Float.compare(a.top, b.top);
        // With direction -1, lefts 10 and 20 compare as -1, times -1 gives 1, so the box at 20
        // comes first; direction 0 leaves same-top boxes equal.
        return byTop != 0 ? byTop : Float.compare(a.left, b.left) * direction;
    }
}
