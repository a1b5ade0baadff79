/*
 * Holds a concurrent map for cached values together with a ValueFactory; only the storage and the
 * factory are set up here.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class LazyCache {
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final ValueFactory factory;

    public LazyCache(ValueFactory valueFactory) {
        this.factory = valueFactory;
    }
}
