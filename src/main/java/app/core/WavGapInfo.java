/*
 * Value object for a span of a WAV stream: its format, start and end time in seconds, and start
 * and end sample index. Equality compares all five fields, using Float.compare for the floats.
 * hashCode combines the same fields in the same order with factor 31.
 */
package app.core;

public final class WavGapInfo {
    public final float endSecond;
    public final WavFormat format;
    public final long startSampleIndex;
    public final float startSecond;
    public final long endSampleIndex;

    public WavGapInfo(WavFormat format, float startSecond, float endSecond, long startSampleIndex, long endSampleIndex) {
        this.format = format;
        this.startSecond = startSecond;
        this.endSecond = endSecond;
        this.startSampleIndex = startSampleIndex;
        this.endSampleIndex = endSampleIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WavGapInfo)) {
            return false;
        }
        WavGapInfo other = (WavGapInfo) obj;
        // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0.
        return ErrorUtils.equalsNullSafe(this.format, other.format) && Float.compare(this.startSecond, other.startSecond) == 0 && Float.compare(this.endSecond, other.endSecond) == 0 && this.startSampleIndex == other.startSampleIndex && this.endSampleIndex == other.endSampleIndex;
    }

    @Override
    public final int hashCode() {
        // format must be non-null here, since its hashCode is called directly, although equals
        // accepts null formats.
        int startHash = AssetUtils.hashFloatBits(this.startSecond, this.format.hashCode() * 31, 31);
        int endHash = AssetUtils.hashFloatBits(this.endSecond, startHash, 31);
        long j = this.startSampleIndex;
        // Each long is folded to an int by XORing its high and low 32 bits; for example
        // 0x100000001 folds to 0.
        int i = (endHash + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = this.endSampleIndex;
        return i + ((int) (j2 ^ (j2 >>> 32)));
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.create("WavGapInfo(format=").append(this.format).append(", startSecond=").append(this.startSecond).append(", endSecond=").append(this.endSecond).append(", startSampleIndex=").append(this.startSampleIndex).append(", endSampleIndex=").append(this.endSampleIndex).append(')').toString();
    }
}
