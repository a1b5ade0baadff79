/*
 * A container of keyed maps, three key sets, a tag map, a weak-reference map and a dirty flag.
 * Nothing shown here reads or writes them.
 */
package app.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class ListenerRegistry3 {
    public final HashMap byKey = new HashMap<>();
    public final HashMap byName = new HashMap<>();
    public final HashMap byId = new HashMap<>();
    public final HashSet pendingKeys = new HashSet<>();
    public final HashSet activeKeys = new HashSet<>();
    public final HashSet removedKeys = new HashSet<>();
    public final HashMap tagMap = new HashMap<>();
    /**
     * WeakHashMap holds its keys weakly, so an entry can disappear once its key is otherwise
     * unreachable.
     */
    public final WeakHashMap weakRefs = new WeakHashMap<>();
    public boolean dirty;
}
