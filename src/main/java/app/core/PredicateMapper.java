/*
 * Function that wraps each Item in a new FilteredFlow using the same stored predicate.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PredicateMapper extends Lambda implements Function1 {

    public final Function1<Item, Boolean> predicate;

    public PredicateMapper(Function1<? super Item, Boolean> predicate) {
        super(1);
        // Unchecked cast, so the predicate must accept every Item passed to invoke.
        this.predicate = (Function1<Item, Boolean>) predicate;
    }

    @Override
    public final Object invoke(Object object) {
        Item item = (Item) object;
        FilteredFlow filteredFlow = new FilteredFlow(item, this.predicate);
        return filteredFlow;
    }
}
