/*
 * Base for a set view backed by a map, passing clear, isEmpty and size straight to that map. Every
 * method reaches the map by casting itself to MapEntrySetView, so only subclasses of that type can
 * use it. removeAll and retainAll first try the general algorithms and fall back to removal
 * through the map when those throw UnsupportedOperationException.
 */
package app.core;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class MapKeySetView2 extends AbstractSetBase
{
    @Override
    public final void clear() {
        ((MapEntrySetView)this).map.clear();
    }
    
    @Override
    public abstract boolean contains(final Object p0);
    
    @Override
    public final boolean isEmpty() {
        return ((MapEntrySetView)this).map.isEmpty();
    }
    
    @Override
    public final boolean removeAll(Collection<?> collection) {
        Objects.requireNonNull(collection);
        try {
            return SetUtils.removeAllElements(this, collection);
        }
        catch (final UnsupportedOperationException ex) {
            // The fallback removes each element through the view's own remove; OR-ing the results
            // returns true if any single removal changed the set.
            Iterator<?> iterator = collection.iterator();
            boolean b;
            for (b = false; iterator.hasNext(); b |= ((MapEntrySetView)this).remove(iterator.next())) {}
            return b;
        }
    }
    
    @Override
    public final boolean retainAll(final Collection<?> collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        }
        catch (final UnsupportedOperationException ex) {
            // Sizes the temporary set from the expected count. Below 3 it adds one; up to 2^30 it
            // divides by the 0.75 load factor and rounds up, so 10 gives ceil(13.33) = 14; beyond
            // that it caps at Integer.MAX_VALUE.
            final int size = collection.size();
            int size2;
            if (size < 3) {
                AppUtils3.requireNonNegative(size, "expectedSize");
                size2 = size + 1;
            }
            else if (size < 1073741824) {
                size2 = (int)Math.ceil(size / 0.75);
            }
            else {
                size2 = Integer.MAX_VALUE;
            }
            final HashSet set = new HashSet(size2);
            for (final Object o : collection) {
                // Only Map.Entry objects that this set contains add their keys. Any other element
                // is ignored.
                if (this.contains(o) && o instanceof Map.Entry) {
                    set.add(((Map.Entry)o).getKey());
                }
            }
            // Retaining on the map's key set removes every entry whose key was not collected, and
            // returns whether the map changed.
            return ((MapEntrySetView)this).map.keySet().retainAll(set);
        }
    }
    
    @Override
    public final int size() {
        return ((MapEntrySetView)this).map.size();
    }
}
