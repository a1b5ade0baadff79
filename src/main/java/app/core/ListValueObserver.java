/*
 * Collects the results of a list of futures into a positional list and, once all complete,
 * resolves itself with an unmodifiable list of those values. Slots start as null and are filled by
 * index. releaseResources drops the storage, after which late results are ignored.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListValueObserver extends AggregateResultFuture {

    public List values;

    public ListValueObserver(ImmutableList list) {
        super(list, true, true);
        List tmp;
        if (list.isEmpty()) {
            tmp = Collections.emptyList();
        } else {
            int size = list.size();
            AppUtils3.requireNonNegative(size, "initialArraySize");
            tmp = new ArrayList(size);
        }
        // Pre-fills one null per input so that set(i, ...) has a slot for every index.
        for (int i = 0; i < list.size(); i++) {
            tmp.add(null);
        }
        this.values = tmp;
        init();
    }

    @Override
    public final void collectValue(int i, Object obj) {
        List list = this.values;
        if (list != null)
            list.set(i, new Present(obj));
    }

    @Override
    public final void handleAllCompleted() {
        final List list = this.values;
        if (list == null) return;
        int size = list.size();
        AppUtils3.requireNonNegative(size, "initialArraySize");
        final ArrayList contents = new ArrayList(size);
        for (Present present : (List<Present>) list) {
            // Unfilled slots become null; for example, [Present(a), null, Present(c)] yields [a,
            // null, c].
            contents.add(present != null ? present.value : null);
        }
        set(Collections.unmodifiableList(contents));
    }

    @Override
    public final void releaseResources(int i) {
        this.futures = null;
        this.values = null;
    }
}
