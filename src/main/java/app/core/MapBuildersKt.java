/*
 * Builds maps from arrays or lists of key/value pairs, keeping insertion order, and looks up a key
 * that must be present. mapOf and toMap return a shared empty map for no pairs, while linkedMapOf
 * always creates a new LinkedHashMap sized by growCapacity from the pair count. putAllPairs is the
 * filling step shared by the array-based builders.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class MapBuildersKt extends AppUtils2 {
  /**
   * For a map with a default, the default is returned only when the key is missing; otherwise a key
   * mapped to null is allowed and only a missing key throws.
   */
  public static final <K, V, M extends V> V getValueOrThrow(K k, Map<K, M> map) {
    V e;
    if (map instanceof MapWithDefault && !map.containsKey(k)) {
      e = (V) ((MapWithDefault) map).getDefaultValue();
    } else {
      e = map.get(k);
      // A null from get is ambiguous, so containsKey decides: for {a=null}, key a returns null,
      // but key b throws.
      if (e == null && !map.containsKey(k)) {
        throw new NoSuchElementException("Key " + k + " is missing in the map.");
      }
    }
    return e;
  }

  public static final <K, V> Map<K, V> mapOf(TwoValuePair<? extends K, ? extends V>... twoValuePairArr) {
    // Zero pairs return the shared EmptyMap instance instead of allocating a LinkedHashMap.
    if (twoValuePairArr.length > 0) {
      LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(growCapacity(twoValuePairArr.length));
      putAllPairs(map, twoValuePairArr);
      return map;
    }
    return EmptyMap.INSTANCE;
  }

  public static final <K, V> LinkedHashMap<K, V> linkedMapOf(TwoValuePair<? extends K, ? extends V>... twoValuePairArr) {
    LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(growCapacity(twoValuePairArr.length));
    putAllPairs(map, twoValuePairArr);
    return map;
  }

  public static final <K, V> void putAllPairs(HashMap<K, V> hashMap, TwoValuePair<? extends K, ? extends V>[] twoValuePairArr) {
    for (TwoValuePair<? extends K, ? extends V> twoValuePair : twoValuePairArr) {
      // Pairs are put in array order, so for a repeated key the last pair's value wins.
      hashMap.put(twoValuePair.first, twoValuePair.second);
    }
  }

  public static final <K, V> Map<K, V> toMap(ArrayList<TwoValuePair<K, V>> arrayList) {
    Map map;
    switch (arrayList.size()) {
      case 0:
        return EmptyMap.INSTANCE;
      case 1:
        TwoValuePair<K, V> twoValuePair = arrayList.get(0);
        // A single pair becomes an immutable singleton map, not a LinkedHashMap.
        map = Collections.singletonMap(twoValuePair.first, twoValuePair.second);
        break;
      default:
        map = new LinkedHashMap<>(growCapacity(arrayList.size()));
        for (TwoValuePair<K, V> twoValuePair2 : arrayList) {
          map.put(twoValuePair2.first, twoValuePair2.second);
        }
        break;
    }
    return map;
  }
}
