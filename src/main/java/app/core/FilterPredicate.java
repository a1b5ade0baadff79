/*
 * Adapts a ValuePredicate to ItemFilter by passing each test call through unchanged.
 */
package app.core;

public final class FilterPredicate implements ItemFilter {

    public final ValuePredicate predicate;

    public FilterPredicate(ValuePredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean test(Object t) {
        return predicate.test(t);
    }
}
