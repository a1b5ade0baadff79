/*
 * Chromaticity white point given as x and y, with value equality, hashing and a conversion to XYZ.
 */
package app.core;

public final class WhitePoint {
    public final float whitePointX;
    public final float whitePointY;

    public WhitePoint(float f, float f2) {
        this.whitePointX = f;
        this.whitePointY = f2;
    }

    public final float[] toXyz() {
        // Scales to Y = 1, with X = x / y and Z = (1 - x - y) / y; for x 0.3127 and y 0.3290 this
        // gives about 0.9505, 1 and 1.0891. A y of 0 yields infinite or NaN components.
        return new float[]{this.whitePointX / this.whitePointY, 1.0f, ((1.0f - this.whitePointX) - this.whitePointY) / this.whitePointY};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WhitePoint)) {
            return false;
        }
        // Both coordinates must match through ErrorUtils.equalsNullSafe, and hashCode combines the
        // same two floats by their bit patterns.
        return ErrorUtils.equalsNullSafe(this.whitePointX, ((WhitePoint) obj).whitePointX) && ErrorUtils.equalsNullSafe(this.whitePointY, ((WhitePoint) obj).whitePointY);
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.whitePointY) + (Float.floatToIntBits(this.whitePointX) * 31);
    }

    @Override
    public final String toString() {
        return FloatText.appendLast(TextBuilders.of("WhitePoint(x=").append(this.whitePointX).append(""), this.whitePointY, ')');
    }
}
