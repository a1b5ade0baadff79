/*
 * Orders items by Scorer score, highest first.
 */
package app.core;

import java.util.Comparator;
import java.util.regex.Pattern;

public final class DescendingScoreComparator implements Comparator {
    public final Scorer scorer;

    public DescendingScoreComparator(Scorer scorer) {
        this.scorer = scorer;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Scorer scorer = this.scorer;
        Pattern pattern = ScoringSupport.pattern;
        // The operands are reversed to sort in descending order: scores 7 and 3 give 3 - 7 = -4,
        // so the item scored 7 sorts first.
        return scorer.score(obj2) - scorer.score(obj);
    }
}
