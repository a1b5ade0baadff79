/*
 * Iterator over the keys of a SnapshotMap. next returns the key of the current entry after
 * advancing, and throws IllegalStateException when no current entry remains.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class KeyIterator<K, V> extends MapEntryIterator<K, V> implements Iterator<K>, Sentinel {
   public KeyIterator(SnapshotMap<K, V> map, Iterator<? extends Map.Entry<? extends K, ? extends V>> iterator) {
      super(map, iterator);
   }

   @Override
   public final K next() {
      Map.Entry<? extends K, ? extends V> entry = this.current;
      if(entry == null) {
         throw new IllegalStateException();
      } else {
         // The entry is captured before advance replaces current, so the returned key belongs to
         // the entry that was current at the call.
         this.advance();
         return entry.getKey();
      }
   }
}
