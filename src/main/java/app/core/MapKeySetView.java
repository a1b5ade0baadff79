/*
 * Live key-set view over an ObservableStateMap. Lookups and removals go straight to the map,
 * iteration walks the entries of the map's current readable record, and adding keys is
 * unsupported. retainAll builds a new frozen map without the keys that are not retained. It
 * commits that map only if the record's modification count still matches the one it read;
 * otherwise it reads again and retries.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapKeySetView<K, V> extends StateMapCollection<K, V, K> {
  public MapKeySetView(ObservableStateMap<K, V> stateMap) {
    super(stateMap);
  }

  @Override
  public final boolean add(K k) {
    StateMapSupport.unsupported();
    throw null;
  }

  @Override
  public final boolean addAll(Collection<? extends K> elements) {
    StateMapSupport.unsupported();
    throw null;
  }

  @Override
  public final boolean contains(Object element) {
    return this.map.containsKey(element);
  }

  @Override
  public final boolean containsAll(Collection<? extends Object> elements) {
    // An empty collection is reported as contained without touching the map.
    if (elements.isEmpty()) {
      return true;
    }
    for (Object element : elements) {
      if (!this.map.containsKey(element)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final Iterator<K> iterator() {
    ObservableStateMap stateMap = this.map;
    return new KeyIterator<>(stateMap, ((EntrySetBase) stateMap.getReadableRecord().map.entrySet()).iterator());
  }

  @Override
  public final boolean remove(Object element) {
    return this.map.remove(element) != null;
  }

  @Override
  public final boolean removeAll(Collection<? extends Object> elements) {
    Iterator<? extends Object> it = elements.iterator();
    boolean changed = false;
    while (it.hasNext()) {
      // Every element is removed even after a removal has succeeded, and once changed is true it
      // stays true. For example, keys [a, x] where only a is present give true.
      if (this.map.remove(it.next()) != null || changed) {
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final boolean retainAll(Collection<? extends Object> retainKeys) {
    // The retained keys are copied into a set so that each entry lookup is a set query.
    Set set = ListUtil.toSet(retainKeys);
    ObservableStateMap<K, V> stateMap = map;
    boolean changed = false;
    boolean written;
    do {
      FrozenMap current;
      int modification;
      synchronized (StateMapSupport.sync) {
        ObservableStateMap.StateRecord record = SnapshotRecords.readable(stateMap.firstStateRecord);
        current = record.map;
        modification = record.modification;
      }
      FrozenMapBuilder builder = current.builder();
      // Keys come from the map's entries view, while removals are recorded in a builder made from
      // the map that was read above.
      Iterator iterator = stateMap.entries.iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        if (!set.contains(entry.getKey())) {
          builder.remove(entry.getKey());
          changed = true;
        }
      }
      written = true;
      HashFrozenMap updated = builder.build();
      // If the rebuilt map equals the one read, nothing is written and the method returns at once.
      if (ErrorUtils.equalsNullSafe(updated, current)) {
        return changed;
      }
      // Commit only if no other write happened since the record was read; otherwise retry.
      synchronized (StateMapSupport.sync) {
        ObservableStateMap.StateRecord head = stateMap.firstStateRecord;
        SnapshotHandle snapshot;
        synchronized (SnapshotRecords.lock) {
          snapshot = SnapshotRecords.currentSnapshot();
          ObservableStateMap.StateRecord writable = SnapshotRecords.writableRecord(head, stateMap, snapshot);
          int currentModification = writable.modification;
          // Example: the read saw modification 5. If the writable record still shows 5, the new
          // map is stored and the count becomes 6. If another write already made it 6, written
          // stays false and the loop rebuilds from fresh data.
          if (currentModification == modification) {
            writable.map = updated;
            currentModification++;
            writable.modification = currentModification;
          } else {
            written = false;
          }
        }
        // This is called after either outcome of the comparison above.
        SnapshotRecords.notifyWrite(snapshot, stateMap);
      }
    } while (!written);
    return changed;
  }
}
