/*
 * Orders TrackCandidate items by rankValue in plain order, then by sizeValue and rankValue in the
 * default order. That order is inverted unless the first candidate is both within limits and
 * within capabilities; the second candidate's flags never change the direction.
 */
package app.core;

import java.util.Comparator;

public final class ObjectComparator implements Comparator {
    public static final ObjectComparator INSTANCE = new ObjectComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        TrackCandidate candidate = (TrackCandidate) first;
        TrackCandidate candidate2 = (TrackCandidate) second;
        ValueOrdering requestedOrder = (candidate.withinLimits && candidate.withinCapabilities) ? TrackOrderings.DEFAULT_ORDER : TrackOrderings.DEFAULT_ORDER.inverse();
        return CompareChain.START.compare(candidate.rankValue, candidate2.rankValue, TrackOrderings.PLAIN_ORDER).compare(candidate.sizeValue, candidate2.sizeValue, requestedOrder).compare(candidate.rankValue, candidate2.rankValue, requestedOrder).result();
    }
}
