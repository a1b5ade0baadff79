/*
 * Keeps shared resources by string key, where the first value stored for a key wins. Values handed
 * out after the registry is marked closed are closed before they are returned.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class ResourceRegistry {
    public final HashMap keyedResources = new HashMap();
    public final LinkedHashSet registered = new LinkedHashSet();

    public volatile boolean closed = false;

    /**
     * Only Closeable values are closed; an IOException is rethrown wrapped in a RuntimeException.
     */
    public static void closeQuietly(Object obj) {
        if (obj instanceof Closeable) {
            try {
                ((Closeable) obj).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void onRelease() {
    }

    /**
     * The lookup and insert happen together under the map's lock. For example, getOrPut(a, "k")
     * followed by getOrPut(b, "k") returns a both times, and b is never stored.
     */
    public final Object getOrPut(Object obj, String str) {
        Object obj2;
        synchronized (this.keyedResources) {
            obj2 = this.keyedResources.get(str);
            if (obj2 == null) {
                this.keyedResources.put(str, obj);
            }
        }
        if (obj2 != null) {
            obj = obj2;
        }
        // The closed flag is read outside the lock, and once it is true the returned value,
        // whether existing or new, is closed before the caller gets it.
        if (this.closed) {
            closeQuietly(obj);
        }
        return obj;
    }
}
