/*
 * Registry that groups listeners as weak references in sets under integer keys, so registering a
 * listener here does not keep it alive. The map starts empty.
 */
package app.core;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class WeakListenerRegistry {
    public HashMap<Integer, HashSet<WeakReference<Object>>> listeners;

    public WeakListenerRegistry() {
        new SparseIntArray();
        this.listeners = new HashMap<>();
    }
}
