/*
 * Builds a shared MessageEncoder once, at class load, holding one encoder per model class, from
 * the registry itself to cache statistics.
 */
package app.core;

import java.util.HashMap;

public abstract class TypeRegistry {
    public static final MessageEncoder typeRegistry;

    static {
        HashMap map = new HashMap<>();
        HashMap map1 = new HashMap<>();
        ObjectEncoder fallback = ((MessageEncoder.Builder) null).fallback;
        // Each put pairs a class with its encoder singleton; a second put for the same class would
        // replace the first.
        map.put(TypeRegistry.class, TypeRegistryEncoder.INSTANCE);
        map1.remove(TypeRegistry.class);
        map.put(MetricsReport.class, MetricsReportEncoder.INSTANCE);
        map1.remove(MetricsReport.class);
        map.put(MetricsWindow.class, MetricsWindowEncoder.INSTANCE);
        map1.remove(MetricsWindow.class);
        map.put(LogEventSource.class, LogEventEncoder2.INSTANCE);
        map1.remove(LogEventSource.class);
        map.put(LogEvent.class, LogEventEncoder.INSTANCE);
        map1.remove(LogEvent.class);
        map.put(ModelHolder.class, ModelHolderEncoder.INSTANCE);
        map1.remove(ModelHolder.class);
        map.put(CacheStats.class, CacheStatsEncoder.INSTANCE);
        map1.remove(CacheStats.class);
        // Both maps are copied into new HashMaps before being handed over.
        typeRegistry = new MessageEncoder(new HashMap<>(map), new HashMap<>(map1), fallback);
    }

    public abstract MetricsReport getRegistry();
}
