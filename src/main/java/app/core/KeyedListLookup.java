/*
 * Looks up lists in a concurrent map by byte-array key, wrapping the key in a KeyWrapper for the
 * map lookup.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

public final class KeyedListLookup {
  public final ConcurrentMap map;
  public final SerializedPayload keyFactory;
  public final KeyMaterialSource valueParser;

  public KeyedListLookup(ConcurrentMap map, SerializedPayload keyFactory, KeyMaterialSource valueParser, Class valueLosser) {
    this.map = map;
    this.keyFactory = keyFactory;
    this.valueParser = valueParser;
  }

  public final List findByKey(byte[] key) {
    List found = (List)map.get(new KeyWrapper(key));
    if (found != null) {
      return found;
    }
    // A missing key yields an empty list, never null.
    return Collections.emptyList();
  }
}
