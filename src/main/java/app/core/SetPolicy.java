/*
 * Contract that pairs an equivalence test for two objects with a hook that receives an ObjectSet.
 * ObjectSet is a Collection backed by a LinkedHashSet, so iteration follows first-insertion order
 * and duplicates are dropped. Most operations forward to that set, while addAll and removeIf throw
 * UnsupportedOperationException.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

public interface SetPolicy {
    boolean isEquivalent(Object left, Object right);
    void register(ObjectSet set);

    final class ObjectSet implements Collection<Object>, Sentinel {
        public final Set<Object> set;

        public ObjectSet(int expectedSize) {
            this.set = new LinkedHashSet<>();
        }

        /**
         * Returns false when e is already present, and the existing position of e in iteration
         * order stays as it was.
         */
        @Override public final boolean add(Object e) { return this.set.add(e); }
        @Override public final boolean addAll(Collection c) { throw new UnsupportedOperationException("Operation is not supported for read-only collection"); }
        @Override public final void clear() { this.set.clear(); }
        @Override public final boolean contains(Object o) { return this.set.contains(o); }
        @Override public final boolean containsAll(Collection elements) { return this.set.containsAll(elements); }
        @Override public final boolean isEmpty() { return this.set.isEmpty(); }
        /**
         * This is the backing set's own iterator, so removing through it changes this collection.
         */
        @Override public final Iterator iterator() { return this.set.iterator(); }
        @Override public final boolean remove(Object o) { return this.set.remove(o); }
        @Override public final boolean removeAll(Collection elements) { return this.set.removeAll(elements); }
        @Override public final boolean removeIf(Predicate predicate) { throw new UnsupportedOperationException("Operation is not supported for read-only collection"); }
        @Override public final boolean retainAll(Collection elements) { return this.set.retainAll(elements); }
        @Override public final int size() { return this.set.size(); }
        /**
         * Array conversion goes through PlatformUtils helpers, which are given this collection
         * rather than the backing set.
         */
        @Override public final Object[] toArray() { return PlatformUtils.collectToArray(this); }
        @Override public final <T> T[] toArray(T[] array) { return (T[]) PlatformUtils.collectToTypedArray(this, array); }
    }
}
