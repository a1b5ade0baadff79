/*
 * Builds one set from two provider lists. Each entry of fixedItems yields a single element, and
 * each entry of providers yields a whole collection. The result is merged into a presized HashSet
 * and returned read-only.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MergedSetProvider implements Provider2 {
    public final List fixedItems;
    public final List providers;
    public static final int INITIAL_COUNT = 0;

    static {
        Set emptySet = Collections.emptySet();
        SetHelpers.copyOf(emptySet);

    }

    public MergedSetProvider(List list, List list2) {
        this.fixedItems = list;
        this.providers = list2;
    }

    public static Range createRange(int i, int i2) {
        return new Range(i, i2);
    }

    @Override
    public final Set get() {
        return collect();
    }

    public final Set collect() {
        // Providers are collected first so their sizes can be summed with the fixed count before
        // the set is allocated.
        int size = fixedItems.size();
        ArrayList arrayList = new ArrayList(providers.size());
        int size2 = providers.size();
        for (int i = 0; i < size2; i++) {
            Collection collection = (Collection) ((Provider3) providers.get(i)).collect();
            size += collection.size();
            arrayList.add(collection);
        }
        // Presizes for a 0.75 load factor. Sizes below 3 use size+1, and 9 gives (int)(9/0.75 + 1)
        // = 13. Sizes of 2^30 and above use Integer.MAX_VALUE.
        int i2 = size < 3 ? size + 1 : size < 1073741824 ? (int) ((size / 0.75f) + 1.0f) : Integer.MAX_VALUE;
        HashSet capacity = new HashSet(i2);
        int size3 = fixedItems.size();
        for (int i3 = 0; i3 < size3; i3++) {
            Object collect = ((Provider3) fixedItems.get(i3)).collect();
            // A null element throws NullPointerException here. Duplicates across fixed items and
            // collections collapse to one entry.
            collect.getClass();
            capacity.add(collect);
        }
        int size4 = arrayList.size();
        for (int i4 = 0; i4 < size4; i4++) {
            for (Object element : (Collection) arrayList.get(i4)) {
                element.getClass();
                capacity.add(element);
            }
        }
        // Callers get a read-only view; adding or removing throws UnsupportedOperationException.
        return Collections.unmodifiableSet(capacity);
    }
}
