/*
 * Tracks whether timestamps arrive at a steady interval. The first two samples fix a baseline gap,
 * and each later gap is checked against that baseline, marking one of 15 rotating slots when it is
 * off. isStable needs more than 15 samples and no marked slot.
 */
package app.core;

import java.util.Arrays;

public final class JitterEstimator {
    public final boolean[] unstableFlags = new boolean[15];
    public long baseline;
    public long deltaCount;
    public long deltaSum;
    public long firstTimestamp;
    public long lastTimestamp;
    public long sampleCount;
    public int unstableCount;

    public final void addSample(long timestamp) {
        long count = this.sampleCount;
        if (count == 0) {
            this.firstTimestamp = timestamp;
        } else if (count == 1) {
            this.baseline = timestamp - this.firstTimestamp;
            this.deltaSum = this.baseline;
            this.deltaCount = 1L;
        } else {
            long delta = timestamp - this.lastTimestamp;
            int i = (int) (this.sampleCount % 15);
            // A gap within 1,000,000 of baseline counts as steady. With a baseline of 16,000,000,
            // a gap of 16,500,000 is added to deltaSum and clears its slot, while a gap of
            // 18,000,000 marks the slot. Sample 17 reuses the slot of sample 2.
            if (Math.abs(delta - this.baseline) <= 1000000) {
                this.deltaCount++;
                this.deltaSum += delta;
                boolean[] zArr = this.unstableFlags;
                if (zArr[i]) {
                    zArr[i] = false;
                    this.unstableCount--;
                }
            } else if (!this.unstableFlags[i]) {
                this.unstableFlags[i] = true;
                this.unstableCount++;
            }
        }
        this.sampleCount++;
        this.lastTimestamp = timestamp;
    }

    /**
     * Leaves baseline and the timestamps untouched, but with sampleCount back at 0 the next two
     * samples overwrite them before they are read.
     */
    public final void reset() {
        this.sampleCount = 0L;
        this.deltaCount = 0L;
        this.deltaSum = 0L;
        this.unstableCount = 0;
        Arrays.fill(this.unstableFlags, false);
    }

    public final boolean isStable() {
        return this.sampleCount > 15 && this.unstableCount == 0;
    }
}
