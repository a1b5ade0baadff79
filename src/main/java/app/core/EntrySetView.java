/*
 * Shows a MapBacking as a set of map entries. Membership, adds and removals compare the entry's
 * value with the backing's value for that key. Iteration and size come straight from the backing.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSet
{
    public EntrySetView(MapBacking backing)
    {
        this.backing = backing;
    }

    @Override
    public final boolean add(Object o)
    {
        // An argument that is not a Map.Entry throws ClassCastException, and so does a key that is
        // not Comparable.
        Map.Entry element = (Map.Entry) o;

        if (!this.contains(element))
        {
            this.backing.put((Comparable) element.getKey(), element.getValue());
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final void clear()
    {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object o)
    {
        Map.Entry entry = (Map.Entry) o;

        // Despite its name, key holds the backing's stored value for the entry's key, and that
        // value is what gets compared.
        Object key = this.backing.get(entry.getKey());
        Object value = entry.getValue();

        // If the backing returns null for the key, an entry whose value is null counts as
        // contained.
        if (key == value)
        {
            return true;
        }
        else
        {
            return key != null ? key.equals(value) : false;
        }
    }

    @Override
    public final Iterator iterator()
    {
        return new BackingIterator(this.backing);
    }

    @Override
    public final boolean remove(Object o)
    {
        Map.Entry entry = (Map.Entry) o;

        if (this.contains(entry))
        {
            // The entry is removed only when its value also matches, so an entry with the right
            // key but another value leaves the map unchanged.
            this.backing.remove(entry.getKey());
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final int size()
    {
        return this.backing.size();
    }

    public final MapBacking backing;
}
