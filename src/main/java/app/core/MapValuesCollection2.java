/*
 * Live collection over a BackingMap's values: size and clear go straight to the backing store.
 * Iteration uses the map's values when getMap returns a map, and otherwise an ArrayAccessor built
 * on the backing store.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class MapValuesCollection2 extends AbstractCollection {
  public final BackingMap backing;

  public MapValuesCollection2(BackingMap backing) {
    this.backing = backing;
  }

  public void clear() {
    this.backing.clear();
  }

  public Iterator iterator() {
    BackingMap backing = this.backing;
    Map map = backing.getMap();
    if (map != null) {
      return map.values().iterator();
    } else {
      return new ArrayAccessor(backing);
    }
  }

  public int size() {
    return this.backing.size();
  }
}
