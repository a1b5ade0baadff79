/*
 * Holds two long values that round-trip through MapCodec: the constructor parses a string into a
 * map read at keys 0 and 1, and toMap writes both back under the same keys.
 */
package app.core;

import java.util.HashMap;

public final class LongPairState extends MapCodec {
    public long firstValue;
    public long secondValue;

    public LongPairState(String jsonStringValue) {
        // Both stay -1 when parse returns null.
        this.firstValue = -1L;
        this.secondValue = -1L;
        HashMap mapTypeDeserialized = MapCodec.parse(jsonStringValue);
        if (mapTypeDeserialized != null) {
            // Keys are boxed Integers, matching those written by toMap; a missing key yields null
            // and the unboxing throws.
            this.firstValue = ((Long) mapTypeDeserialized.get(0)).longValue();
            this.secondValue = ((Long) mapTypeDeserialized.get(1)).longValue();
        }
    }

    @Override
    public final HashMap toMap() {
        HashMap data = new HashMap();
        data.put(0, Long.valueOf(this.firstValue));
        data.put(1, Long.valueOf(this.secondValue));
        return data;
    }
}
