/*
 * Iterates the entries of a PersistentMap through an underlying entry iterator, wrapping each step
 * in a MapEntryView bound to this iterator.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class PersistentMapIterator<K, V> extends MapEntryIterator<K, V> implements Iterator, Sentinel {
  public PersistentMapIterator(PersistentMap<K, V> persistentMap, Iterator<? extends Map.Entry<? extends K, ? extends V>> it) {
    super(persistentMap, it);
  }

  @Override
  public final Object next() {
    advance();
    // A null current after advance means no entry is available, which throws instead of returning
    // null.
    if (current != null) {
      return new MapEntryView((PersistentMapIterator<Object, Object>) this);
    } else {
      throw new IllegalStateException();
    }
  }
}
