package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls the delegate and checks that every non-null item it returns is accepted by the filter.
 * Returns a copy of the items, or null if there are none.
 */
public final class FilteringFunction extends Lambda implements Function2 {

    public final Function2<ItemFilter, Object, List<Object>> delegate;

    public FilteringFunction(Function2<? super ItemFilter, Object, ? extends List<Object>> function) {
        super(2);
        this.delegate = (Function2<ItemFilter, Object, List<Object>>) (Function2) function;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ItemFilter filter = (ItemFilter) o;
        List<Object> result = this.delegate.invoke(filter, o1);
        boolean passesFilter = true;
        // The delegate's result must not be null.
        int size = result.size();

        for (int i = 0; i < size; i++) {
            Object item = result.get(i);
            // Null items are skipped and never passed to the filter.
            if (item != null && !filter.test(item)) {
                passesFilter = false;
                break;
            }
        }

        boolean condition = passesFilter;
        String message = "Failed requirement.".toString();
        // Any rejected item fails the whole call. An empty result returns null rather than an
        // empty list.
        if (!condition) {
            throw new IllegalArgumentException(message);
        } else if (!result.isEmpty()) {
            // Copied so the caller cannot change the delegate's list.
            return new ArrayList<>(result);
        } else {
            return null;
        }
    }
}
