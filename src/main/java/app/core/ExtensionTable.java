/*
 * Looks up extension entries by containing type and field number in a map. It also offers two
 * lazily created shared tables: one that is always empty and one built by ExtensionTableLoader.
 * Each is published through a volatile field under a lock on the class.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionTable {
   public static volatile ExtensionTable defaultInstance;
   public static volatile ExtensionTable instance;
   public static final ExtensionTable EMPTY = new ExtensionTable(0);
   public final Map entries;

   public ExtensionTable() {
      this.entries = new HashMap();
   }

   /**
    * The marker argument is not read. The table gets an immutable empty map, so get on it returns
    * null.
    */
   public ExtensionTable(int marker) {
      this.entries = Collections.emptyMap();
   }

   public static ExtensionTable getEmptyInstance() {
      ExtensionTable result = defaultInstance;
      if (result == null) {
         synchronized (ExtensionTable.class) {
            result = defaultInstance;
            if (result == null) {
               result = EMPTY;
               defaultInstance = result;
            }
         }
      }
      return result;
   }

   public static ExtensionTable getInstance() {
      Class<ExtensionTable> lock = ExtensionTable.class;
      ExtensionTable current = instance;
      if (current != null) {
         return current;
      }
      // The volatile read above avoids locking once a table is loaded. The recheck under the lock
      // keeps load from running twice when threads race.
      synchronized (lock) {
         ExtensionTable loaded = instance;
         if (loaded != null) {
            return loaded;
         }
         return instance = ExtensionTableLoader.load();
      }
   }

   public final ExtensionEntry get(Key containingType, int fieldNumber) {
      // A new RegistryKey is built for each lookup, so matching depends on its equals and
      // hashCode.
      return (ExtensionEntry) this.entries.get(new RegistryKey(fieldNumber, containingType));
   }
}
