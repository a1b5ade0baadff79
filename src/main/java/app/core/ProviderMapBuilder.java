/*
 * Collects string-keyed Provider3 entries through the base builder and wraps them in a
 * ProviderMap.
 */
package app.core;

import java.util.LinkedHashMap;

public final class ProviderMapBuilder extends MapBuilderBase {

    public ProviderMapBuilder(int size) {
        super(size);
    }

    public final void put(String key, Provider3 provider) {
        this.addEntry(key, provider);
    }

    public final ProviderMap build() {
        // Casts the base class's entries to LinkedHashMap, so insertion order carries into the
        // built map; the map is handed to ProviderMap as is.
        LinkedHashMap map = (LinkedHashMap) this.entries;
        return new ProviderMap(map);
    }
}
