/*
 * Collection helpers for bulk-adding an iterable into a collection, removing every element a
 * predicate accepts from a list, and removing a list's last element. The removal routine picks its
 * strategy by list type: it compacts random-access lists by index and uses the iterator's remove
 * otherwise.
 */
package app.core;

import java.util.NoSuchElementException;

public class CollectionUtilsKt extends CollectionUtilsBaseKt {
    public static final void addAllTo(java.lang.Iterable iterable, java.util.Collection collection) {
        // A Collection source goes in with one addAll call; any other iterable is copied element
        // by element.
        if (iterable instanceof java.util.Collection) {
            collection.addAll((java.util.Collection) iterable);
            return;
        }
        for (Object obj : iterable) {
            collection.add(obj);
        }
    }

    // Removes every element the predicate accepts, compacting in place for random-access lists.
    public static final void removeAllMatching(java.util.AbstractList abstractList, Function1 function1) {
        int lastIndex;
        if (abstractList instanceof java.util.RandomAccess) {
            IntRangeIterator it = new TextRange2(0, AppUtils.lastIndex(abstractList)).iterator();
            // i is the write index that kept elements are moved down to. Example: [1,2,3,4] with
            // evens dropped sets 3 at index 1, giving [1,3,3,4], and the tail loop then removes
            // indexes 3 and 2 to leave [1,3].
            int i = 0;
            while (it.hasMore) {
                int nextInt = it.nextInt();
                Object obj = abstractList.get(nextInt);
                if (!((Boolean) function1.invoke(obj)).booleanValue()) {
                    if (i != nextInt) {
                        abstractList.set(i, obj);
                    }
                    i++;
                }
            }
            // Removes from the highest index down so no element is shifted; when nothing was
            // dropped, i equals size and this step is skipped.
            if (i < abstractList.size() && i <= (lastIndex = AppUtils.lastIndex(abstractList))) {
                while (true) {
                    abstractList.remove(lastIndex);
                    if (lastIndex == i) {
                        return;
                    } else {
                        lastIndex--;
                    }
                }
            }
        } else {
            // A list with MutableCollectionMarker but not Marker4 is rejected with a cast
            // exception before any element is touched.
            if (abstractList instanceof MutableCollectionMarker) {
                if (!(abstractList instanceof Marker4)) {
                    TypeCastUtils.throwCastException(abstractList, "kotlin.collections.MutableIterable");
                    throw null;
                }
            }
            java.util.Iterator it2 = abstractList.iterator();
            while (it2.hasNext()) {
                if (((Boolean) function1.invoke(it2.next())).booleanValue()) {
                    it2.remove();
                }
            }
        }
    }

    public static final void removeLastElement(java.util.ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        } else {
            arrayList.remove(AppUtils.lastIndex(arrayList));
        }
    }
}
