/*
 * Immutable set of a map's entries, backed by an entry list for order and iteration and by the map
 * itself for membership and size. contains looks up the key in the map. Iteration, asList and
 * copyIntoArray go to the list, and size reads the map's size field, so the list and the map must
 * hold the same entries.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableCollectionBase {
    public final transient ImmutableListBase list;
    public final transient ImmutableMapBase map;

    public ImmutableEntrySet(ImmutableMapBase map, ArrayImmutableList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final boolean contains(Object entry) {
        // Membership is decided by a map lookup on the entry's key, not by scanning the list.
        if (!(entry instanceof Map.Entry)) {
            return false;
        }
        Object value = this.map.get(((Map.Entry) entry).getKey());
        // An entry matches only when its key maps to an equal non-null value, so an entry such as
        // (k, null) is never contained.
        return value != null && value.equals(((Map.Entry) entry).getValue());
    }

    @Override
    public final int copyIntoArray(Object[] objects) {
        return this.list.copyIntoArray(objects);
    }

    @Override
    public final ImmutableListBase asList() {
        return this.list;
    }

    protected boolean isPartialView() {
        throw new AbstractMethodError();
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        // Casts the map to ImmutableMapImpl; any other ImmutableMapBase throws ClassCastException
        // here.
        return ((ImmutableMapImpl) this.map).size;
    }

    @Override
    public final ImmutableListIterator listIterator() {
        return this.list.listIterator(0);
    }
}
