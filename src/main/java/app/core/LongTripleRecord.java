/*
 * Holds three Long values parsed from a string and turns them back into a map keyed 0 to 2.
 */
package app.core;

import java.util.HashMap;

public final class LongTripleRecord extends MapCodec {
  public Long firstValue;
  public Long secondValue;
  public Long thirdValue;

  public LongTripleRecord(String string) {
    var parsed = parse(string);

    // When parse yields null, all three fields stay null.
    if (parsed != null) {
      firstValue = (Long) parsed.get(0);
      secondValue = (Long) parsed.get(1);
      thirdValue = (Long) parsed.get(2);
    }
  }

  @Override
  public final HashMap toMap() {
    HashMap<Integer, Long> map = new HashMap<>();

    map.put(0, firstValue);
    map.put(1, secondValue);
    map.put(2, thirdValue);

    return map;
  }
}
