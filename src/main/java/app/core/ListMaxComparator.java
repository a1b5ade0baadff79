/*
 * Orders two lists of TrackCandidate. It compares first their best members under
 * CandidateComparator, then list size, then their best members under ObjectComparator. Both lists
 * must be non-empty, since Collections.max throws NoSuchElementException on an empty list.
 */
package app.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ListMaxComparator implements Comparator {
    public static final ListMaxComparator INSTANCE = new ListMaxComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        List list = (List) first;
        List list2 = (List) second;
        CandidateComparator maxComparator = CandidateComparator.INSTANCE;
        CompareChain result = ActiveCompareChain.fromResult(maxComparator.compare((TrackCandidate) Collections.max(list, maxComparator), (TrackCandidate) Collections.max(list2, maxComparator)))
                .compareInts(list.size(), list2.size());
        ObjectComparator objectComparator = ObjectComparator.INSTANCE;
        return result.compare((TrackCandidate) Collections.max(list, objectComparator), (TrackCandidate) Collections.max(list2, objectComparator), objectComparator).result();
    }
}
