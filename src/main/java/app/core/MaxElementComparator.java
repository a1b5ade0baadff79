/*
 * Orders lists by their largest elements, comparing the two maxima through RankedItem.compareRank.
 */
package app.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MaxElementComparator implements Comparator<List> {

    public static final MaxElementComparator INSTANCE = new MaxElementComparator();

    @Override
    public int compare(List a, List b) {
        // Collections.max throws on an empty list, and each maximum must be a RankedItem or the
        // cast fails.
        return ((RankedItem) Collections.max(a)).compareRank((RankedItem) Collections.max(b));
    }

}
