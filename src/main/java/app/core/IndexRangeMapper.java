/*
 * Handles one interval whose value supplies a key function. Every absolute index that lies both in
 * the interval and in the start–end window is recorded, under the key that the function gives for
 * its interval-relative position.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import java.util.HashMap;

public final class IndexRangeMapper extends Lambda implements SingleArgFunction {
    final int $end;
    final HashMap<Object, Integer> $indexMap;
    final int $start;

    public IndexRangeMapper(int i, int i2, HashMap<Object, Integer> hashMap) {
        super(1);
        this.$start = i;
        this.$end = i2;
        this.$indexMap = hashMap;
    }

    @Override
    public final Object apply(Object obj) {
        IntervalList.Interval aVar = (IntervalList.Interval) obj;
        if (((KeyTypeProvider) aVar.value).getKey() != null) {
            SingleArgFunction key = ((KeyTypeProvider) aVar.value).getKey();
            if (key == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // With start 5, end 12 and an interval at 10 of size 4, the overlap is 10..12, so
            // key(0)→10, key(1)→11 and key(2)→12. An empty overlap adds nothing, and a repeated
            // key keeps the last index.
            int max = Math.max(this.$start, aVar.startIndex);
            // last index covered by this interval
            int min = Math.min(this.$end, aVar.startIndex + aVar.size - 1);
            if (max <= min) {
                int i = max;
                while (true) {
                    this.$indexMap.put(key.apply(Integer.valueOf(i - aVar.startIndex)), Integer.valueOf(i));
                    // Checking for the last index before incrementing keeps i from overflowing
                    // when min is Integer.MAX_VALUE.
                    if (i == min) {
                        break;
                    }
                    i++;
                }
            }
        }
        return VoidResult.INSTANCE;
    }
}
