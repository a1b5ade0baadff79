/*
 * A corner size fixed in dp and converted to pixels by the density. Equality uses Dp.isEqual on
 * the stored value, and hashing uses its float bits.
 */
package app.core;

public final class DpCornerSize implements FlingDistanceCalculator {
    public final float size;

    public DpCornerSize(float size) {
        this.size = size;
    }

    /**
     * shapeSize plays no part, so the same dp gives the same pixel value for any shape size.
     */
    @Override
    public final float toPx(long shapeSize, ColorSource density) {
        return density.scaleDp(this.size);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DpCornerSize)) {
            return false;
        }
        return Dp.isEqual(this.size, ((DpCornerSize) obj).size);
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.size);
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.create("CornerSize(size = ").append(this.size).append(".dp)").toString();
    }
}
