package app.core;

import java.util.Comparator;

/**
 * Orders hz3 pairs by E minus D, from smallest to largest. For example, a pair with D=2 and E=7
 * (length 5) sorts before one with D=0 and E=9 (length 9).
 */
public final class SpanLengthComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        hz3 twoValuePair = (hz3) obj;
        hz3 twoValuePair2 = (hz3) obj2;
        int intValue = ((Number) twoValuePair.E).intValue() - ((Number) twoValuePair.D).intValue();
        int intValue2 = ((Number) twoValuePair2.E).intValue() - ((Number) twoValuePair2.D).intValue();
        // The order is set by plain int subtraction of the two lengths, so a negative result means
        // the first pair is shorter.
        return intValue - intValue2;
    }
}
