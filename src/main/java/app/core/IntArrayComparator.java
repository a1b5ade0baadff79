/*
 * Orders int arrays ascending by first element; each needs one element.
 */
package app.core;

import java.util.Comparator;

public final class IntArrayComparator implements Comparator<int[]> {
    @Override
    public final int compare(int[] first, int[] second) {
        return first[0] - second[0];
    }
}
