/*
 * Keeps a growable list of integer ranges and reports their overall bounds. Each Interval checks
 * its own limits when built. getMinStart and getMaxEnd scan every stored interval in order and
 * throw if the list is empty.
 */
package app.core;

import java.util.NoSuchElementException;

public final class IntervalSet {

    /**
     * Starts with room for 16 entries; only elements[0..size) are live.
     */
    public final NodeList2<Interval> intervals = new NodeList2<>(new Interval[16]);

    /**
     * Immutable range where 0 <= start <= end; equality and hash use both ends.
     */
    public static final class Interval {
        public final int end;
        public final int start;

        public Interval(int startValue, int endValue) {
            start = startValue;
            end = endValue;
            // Rejects a negative start or an end before the start, e.g. (3, 2) or (-1, 4).
            if ((startValue >= 0)) {
                if ((endValue >= startValue)) {
                    return;
                }
            }
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Interval)) {
                return false;
            }
            Interval interval = (Interval) o;
            return start == interval.start && end == interval.end;
        }

        @Override
        public final int hashCode() {
            return start * 31 + end;
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilderFactory.create("Interval(start=").append(start).append(", end=");
            return StringBuilders.finish(sb, end, ')');
        }
    }

    /**
     * Largest end of all stored intervals; e.g. (2,5), (0,9), (4,7) gives 9.
     */
    public final int getMaxEnd() {
        NodeList2<Interval> nodeList2 = intervals;
        if (nodeList2.isEmpty()) {
            throw new NoSuchElementException("MutableVector is empty.");
        }
        // Seeding with the first element makes the loop re-check it, which does not change the
        // result.
        int end = ((Interval) nodeList2.elements[0]).end;
        NodeList2<Interval> nodeList22 = intervals;
        int i = 0;
        int size = nodeList22.size;
        if (size > 0) {
            do {
                int e = ((Interval) nodeList22.elements[i]).end;
                if (e > end) {
                    end = e;
                }
                i++;
            } while (i < size);
        }
        return end;
    }

    /**
     * Smallest start of all stored intervals; for (2,5), (0,9), (4,7) this returns 0.
     */
    public final int getMinStart() {
        NodeList2<Interval> nodeList2 = intervals;
        if (nodeList2.isEmpty()) {
            throw new NoSuchElementException("MutableVector is empty.");
        }
        int min = ((Interval) nodeList2.elements[0]).start;
        NodeList2<Interval> nodeList22 = intervals;
        int i = 0;
        int size = nodeList22.size;
        if (size > 0) {
            do {
                int i2 = ((Interval) nodeList22.elements[i]).start;
                if (i2 < min) {
                    min = i2;
                }
                i++;
            } while (i < size);
        }
        // Every Interval is built with start >= 0, so this passes for any stored element.
        boolean ok = min >= 0;
        if (ok) {
            return min;
        } else {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }
}
