/*
 * Serializable holder of a map plus a transient cache that is not written out, so after plain
 * deserialization cache is null. The shared EMPTY instance wraps an empty map.
 */
package app.core;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ImmutableMaps {

    /** Serializes our public fields (NOT our {@code cache} field). */
    public static final class SerializedMap extends ImmutableMaps implements Serializable {
        /** EMPTY map instance. */
        public static final SerializedMap EMPTY = new SerializedMap(Collections.emptyMap());

        /**
         * A fresh Object, so it is equal only to itself by identity.
         */
        public static final Object ABSENT = new Object();

        public final Map<?, ?> map;
        /** The computed map. */
        public transient Map<Object, Object> cache;

        public SerializedMap(Map<?, ?> ImmutableMap) {
            this.map = ImmutableMap;
            // The one-argument constructor starts with no cache; the two-argument one lets a
            // caller supply a prebuilt map.
            this.cache = null;
        }

        public SerializedMap(Map map, HashMap cacheMap) {
            this.map = map;
            this.cache = cacheMap;
        }
    }
}
