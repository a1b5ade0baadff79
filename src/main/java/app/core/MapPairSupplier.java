/*
 * Combines two map sources. Each getCombined call casts both fields back to MapSource, fetches
 * their maps and wraps them in a new PairHolder.
 */
package app.core;

import java.util.Map;

public final class MapPairSupplier implements CombinedProvider {

    public final SourceProvider firstSource;

    public final SourceProvider secondSource;

    public MapPairSupplier(MapSource firstSource, MapSource secondSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    @Override
    public final Object getCombined() {
        Map firstMap = ((MapSource) firstSource).getMap();
        Map secondMap = ((MapSource) secondSource).getMap();
        return new PairHolder(firstMap, secondMap);
    }
}
