/*
 * A concurrent key-value map that is emptied all at once, rather than trimmed entry by entry, when
 * it reaches maxSize; both put methods run this check before inserting.
 */
package app.core;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public final class BoundedCache<K, V> implements Serializable {
   public final transient ConcurrentHashMap<K, V> cache;
   public final transient int maxSize;

   public BoundedCache(int initialCapacity, int maxSize) {
      this.cache = new ConcurrentHashMap<>(initialCapacity, 0.8F, 4);
      this.maxSize = maxSize;
   }

   public final void put(Object key, Object value) {
      // The unlocked size check is cheap, and the recheck under the lock keeps threads from
      // clearing again after another thread already did. With maxSize 100 and 100 entries, a put
      // clears the map first, leaving 1 entry.
      if (this.cache.size() >= this.maxSize) {
         synchronized (this) {
            if (this.cache.size() >= this.maxSize) {
               this.cache.clear();
            }
         }
      }

      this.cache.put((K)key, (V)value);
   }

   public final void putIfAbsent(Object key, Object value) {
      if (this.cache.size() >= this.maxSize) {
         synchronized (this) {
            if (this.cache.size() >= this.maxSize) {
               this.cache.clear();
            }
         }
      }

      this.cache.putIfAbsent((K)key, (V)value);
   }
}
