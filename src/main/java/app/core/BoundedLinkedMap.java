/*
 * Insertion-ordered map that caps its size at the limit held by a shared config object. Before
 * LinkedHashMap drops an entry, the entry is recorded on that object's evicted list.
 */
package app.core;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BoundedLinkedMap extends LinkedHashMap {
    public final CacheConfig evictionSink;

    public BoundedLinkedMap(CacheConfig evictionSink) {
        this.evictionSink = evictionSink;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry eldest) {
        boolean isEldestEntryEjected;

        synchronized (this.evictionSink) {
            int size = this.size();

            if (size <= this.evictionSink.maxEntries) {
                return false;
            } else {
                CacheConfig parent = this.evictionSink;
                String url = (String) eldest.getKey();
                Pair<String, String> file = (Pair<String, String>) eldest.getValue();
                parent.evicted.add(new Pair(url, file.second));

                if (this.size() > this.evictionSink.maxEntries) {
                    isEldestEntryEjected = true;
                } else {
                    isEldestEntryEjected = false;
                }

                return isEldestEntryEjected;
            }
        }
    }
}
