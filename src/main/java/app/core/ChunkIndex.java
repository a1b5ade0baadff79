/*
 * Seek map over a chunk table held as four parallel arrays of sizes, byte offsets, durations and
 * start times, kept by reference as passed in. Every position is reported seekable, the total
 * duration comes from the last chunk, and seek lookups return chunk start points taken from the
 * time table.
 */
package app.core;

import java.util.Arrays;

public final class ChunkIndex
implements SeekMap {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;
    public final int length;
    public final long durationUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        this.length = sizes.length;
        int count = this.length;
        if (count > 0) {
            // count is decremented inside the first index, so both reads use the last chunk:
            // timesUs {0, 1000} and durationsUs {1000, 500} give 500 + 1000 = 1500.
            this.durationUs = durationsUs[count -= 1] + timesUs[count];
        } else {
            this.durationUs = 0L;
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        int index = AudioUtil.findFloorIndex(this.timesUs, timeUs, true);
        MapEntry mapEntry = new MapEntry(this.timesUs[index], this.offsets[index]);
        // A second point is added only when the floor chunk starts before timeUs and another chunk
        // follows; with times {0, 1000, 2000}, timeUs 1500 and index 1, the points are 1000 and
        // 2000.
        if (!(this.timesUs[index] >= timeUs || index == this.length - 1)) {
            MapEntry nextEntry = new MapEntry(this.timesUs[index + 1], this.offsets[index + 1]);
            return new SeekMap.SeekPoints(mapEntry, nextEntry);
        }
        return new SeekMap.SeekPoints(mapEntry, mapEntry);
    }

    public String toString() {
        return "ChunkIndex(length=" + this.length + ", sizes=" + Arrays.toString(this.sizes) + ", offsets=" + Arrays.toString(this.offsets) + ", timeUs=" + Arrays.toString(this.timesUs) + ", durationsUs=" + Arrays.toString(this.durationsUs) + ')';
    }
}
