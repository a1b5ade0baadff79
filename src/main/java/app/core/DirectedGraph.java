/*
 * Holds graph data whose container types depend on the constructor mode. It also provides a
 * depth-first visit that appends each node after all its successors and fails on cycles.
 */
package app.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;

public final class DirectedGraph {
    public Object nodes;
    public Object edges;
    public Cloneable order;
    public Object visited;

    /**
     * Mode 1 uses indexed and sparse maps, and mode 2 leaves all four fields null. Any other value
     * sets up the pool, CompactMap, list and set.
     */
    public DirectedGraph(int i) {
        switch (i) {
            case 1:
                nodes = new IndexedMap<>();
                edges = new SparseArray<>();
                order = new LongKeyMap<>();
                visited = new IndexedMap<>();
                break;
            case 2:
                break;
            default:
                nodes = new ObjectPool(10);
                edges = new CompactMap<>();
                order = new ArrayList<>();
                visited = new HashSet<>();
                break;
        }
    }

    /**
     * arrayList collects finished nodes in post-order, and hashSet holds the nodes on the current
     * path; meeting a path node again means a cycle. For edges a→b and b→c, visiting a yields [c,
     * b, a]. edges must be a CompactMap of ArrayLists.
     */
    public final void visit(Object obj, ArrayList arrayList, HashSet hashSet) {
        if (arrayList.contains(obj)) {
            return;
        }
        if (hashSet.contains(obj)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        ArrayList arrayList2 = (ArrayList) ((CompactMap) this.edges).getOrDefault(obj, null);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                visit(arrayList2.get(i), arrayList, hashSet);
            }
        }
        hashSet.remove(obj);
        arrayList.add(obj);
    }

    public final ErrorReport newSorter() {
        return new ErrorReport(this);
    }
}
