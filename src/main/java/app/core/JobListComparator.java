/*
 * Orders lists of job candidates by comparing only the first element of each list, using the
 * candidate's own comparison; an empty list makes get(0) throw IndexOutOfBoundsException.
 */
package app.core;

import java.util.Comparator;
import java.util.List;

public final class JobListComparator implements Comparator {
    public static final JobListComparator INSTANCE = new JobListComparator();

    @Override
    public int compare(Object a, Object b) {
        List first = (List) a;
        List second = (List) b;
        JobCandidate candidateA = (JobCandidate) first.get(0);
        JobCandidate candidateB = (JobCandidate) second.get(0);
        return candidateA.compareCandidates(candidateB);
    }
}
