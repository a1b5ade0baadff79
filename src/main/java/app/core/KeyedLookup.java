/*
 * Maps IdentityKey values, built from a container type and a data node id, to LookupEntry objects.
 * EMPTY is backed by an immutable empty map, and instance is a volatile shared slot.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeyedLookup {
   public static volatile KeyedLookup instance;
   public static final KeyedLookup EMPTY = new KeyedLookup(0);
   public final Map entries;

   public KeyedLookup() {
      this.entries = new HashMap();
   }

   // Creates a lookup that holds no entries and cannot be changed.
   public KeyedLookup(int marker) {
      this.entries = Collections.emptyMap();
   }

   public final LookupEntry findEntry(ContainerType type, int dataNodeId) {
      return (LookupEntry)this.entries.get(new IdentityKey(dataNodeId, type));
   }
}
