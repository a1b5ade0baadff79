/*
 * Gives a Kotlin AbstractCollection the Set contract for equality and hashing. It is equal to any
 * Set of the same size that it fully contains, and its hash is the sum of element hash codes with
 * null counted as 0, so order never matters.
 */
package app.core;

import kotlin.collections.AbstractCollection;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSetBase<E> extends AbstractCollection<E> implements Set<E> {
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set set = (Set) object;
        return size() == set.size() ? containsAll(set) : false;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int hash = 0;
        while (it.hasNext()) {
            Object next = it.next();
            hash += next != null ? next.hashCode() : 0;
        }
        return hash;
    }
}
