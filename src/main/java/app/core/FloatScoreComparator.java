/*
 * Orders scored items by ascending score with Float.compare, which puts NaN after every other
 * value and -0.0 before 0.0.
 */
package app.core;

import java.util.Comparator;

public final class FloatScoreComparator implements Comparator<ScoredItem> {
    public static final FloatScoreComparator INSTANCE = new FloatScoreComparator();

    @Override
    public final int compare(ScoredItem first, ScoredItem second) {
        return Float.compare(first.score, second.score);
    }
}
