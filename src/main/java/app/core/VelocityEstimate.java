/*
 * Immutable value holding a speed, a confidence, a duration and an offset, with equals, hashCode
 * and toString written by hand. The speed and offset are packed longs handled only through
 * Color2's packed-value helpers. ZERO supplies a default whose packed fields are both
 * Color2.UNSPECIFIED.
 */
package app.core;

public final class VelocityEstimate {
    public final long pixelsPerSecond;
    public final float confidence;
    public final long durationMillis;
    public final long offset;

    public VelocityEstimate(long pixelsPerSecond, float confidence, long durationMillis, long offset) {
        this.pixelsPerSecond = pixelsPerSecond;
        this.confidence = confidence;
        this.durationMillis = durationMillis;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VelocityEstimate)) {
            return false;
        } else {
            VelocityEstimate that = (VelocityEstimate) other;
            // Packed fields are compared through Color2's helper rather than by raw long value.
            if (!Color2.packedEquals(this.pixelsPerSecond, that.pixelsPerSecond)) {
                return false;
            } else if (!Objects2.equalsNullSafe(this.confidence, that.confidence)) {
                return false;
            } else if (this.durationMillis != that.durationMillis) {
                return false;
            } else {
                return Color2.packedEquals(this.offset, that.offset);
            }
        }
    }

    @Override
    public int hashCode() {
        // This uses the usual 31-multiplier combination. The duration is folded into an int by XOR
        // with its upper 32 bits, so durationMillis 5 contributes 5 and 2^32 contributes 1.
        int hash = Color2.hashPacked(this.pixelsPerSecond) * 31;
        int combined = AssetUtils.hashFloatBits(this.confidence, hash, 31);
        long duration = this.durationMillis;
        return Color2.hashPacked(this.offset) + (combined + (int) (duration ^ duration >>> 32)) * 31;
    }

    @Override
    public String toString() {
        // Packed fields are printed through Color2 rather than as raw longs.
        StringBuilder builder = StringBuilderFactory.create("VelocityEstimate(pixelsPerSecond=")
                .append(Color2.toStringPacked(this.pixelsPerSecond)).append(", confidence=")
                .append(this.confidence).append(", durationMillis=").append(this.durationMillis)
                .append(", offset=");
        return builder.append(Color2.toStringPacked(this.offset)).append(')').toString();
    }

    static {
        // ZERO has confidence 1, zero duration, and unspecified speed and offset.
        VelocityEstimate estimate = new VelocityEstimate(Color2.UNSPECIFIED, 1.0F, 0L, Color2.UNSPECIFIED);
        ZERO = estimate;
    }

    public static final VelocityEstimate ZERO;
}
