/*
 * Two optional Long values stored in a map under keys 0 and 1; MapCodec parses them from a string,
 * and toMap turns them back into a map of the same shape.
 */
package app.core;

import java.util.HashMap;

public final class LongPair extends MapCodec {
    public Long first;
    public Long second;

    public LongPair(String paramString) {
        HashMap hashMap = MapCodec.parse(paramString);
        // If parsing returns null, both fields stay null; a missing key also leaves its field
        // null.
        if (hashMap != null) {
            this.first = (Long) hashMap.get(0);
            this.second = (Long) hashMap.get(1);
        }
    }

    @Override
    public final HashMap toMap() {
        HashMap hashMap = new HashMap();
        hashMap.put(0, this.first);
        hashMap.put(1, this.second);
        return hashMap;
    }
}
