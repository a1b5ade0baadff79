/*
 * Converter base whose getLongValue returns the current clock time and whose getChronology returns
 * the zone cache entry for a null id, neither reading the given string.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractConverter implements Converter {
    public long getLongValue(String str) {
        AtomicReference<Map<String, TimeZoneInfo>> zoneNames = ZoneCache.zoneNames;
        return System.currentTimeMillis();
    }

    public Chronology getChronology(String str) {
        return ZoneCache.forId(null);
    }

    @Override
    public final String toString() {
        // The label uses getType's class name, or "null" when getType returns null.
        return "Converter[".concat(getType() == null ? "null" : getType().getName()).concat("]");
    }
}
