/*
 * TaskFactory that ignores the id and returns the entry stored under key, or null when the map
 * holds none.
 */
package app.core;

import java.util.Map;

public final class MapLookupResolver implements TaskFactory {
    public final Map entries;

    public MapLookupResolver(Map entries) {
        this.entries = entries;
    }

    @Override
    public final TaskEntry createTask(int id, String key) {
        return (TaskEntry)this.entries.get(key);
    }
}
