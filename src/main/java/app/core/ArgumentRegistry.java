/*
 * Hands objects between pages through a static map keyed by increasing ints. put stores a value
 * and returns its key, and it can schedule removal on the main thread. take returns the value and
 * removes it. All access locks on the class, and the static synchronized methods and the timeout
 * share that lock.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Objects handed to a page that is about to start (a fragment, an edit session), kept in memory
 * under an int key that travels in the Intent or the fragment's arguments. The taker removes the
 * entry; an entry given a lifetime is dropped when it runs out untaken.
 */
public final class ArgumentRegistry {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final SparseArray<Entry> entries = new SparseArray<>();
    // 0 is the callers' NO_ARG, so keys start at 1.
    private static int nextKey = 1;

    public static final class Entry {
        public final Object value;

        Entry(Object value) {
            this.value = value;
        }
    }

    /**
     * Keeps the value and gives its key; with a lifetime over 0 ms the entry is dropped after it.
     */
    public static synchronized int put(Object value, long lifetimeMillis) {
        // Keys only grow: the first put returns 1 and the next returns 2. take(1) then gives the
        // first value, and a second take(1) gives null.
        final int key = nextKey++;
        final Entry entry = new Entry(value);
        entries.put(key, entry);
        if (lifetimeMillis > 0) {
            handler.postDelayed(() -> {
                synchronized (ArgumentRegistry.class) {
                    // The identity check makes the timeout drop only the entry it scheduled; if
                    // take has already removed it, nothing happens.
                    if (entries.get(key) == entry) {
                        entries.remove(key);
                    }
                }
            }, lifetimeMillis);
        }
        return key;
    }

    /**
     * Hands out the value kept under the key and drops its entry, so each key gives its value at
     * most once; null when the key is unknown, already taken or ran out.
     */
    public static synchronized Object take(int key) {
        Entry entry = entries.get(key);
        // The entry is removed even when the key is unknown, which leaves the map unchanged.
        entries.remove(key);
        return entry == null ? null : entry.value;
    }
}
