/*
 * Value object with five float fields, x, y, z and two rotations, compared, hashed and printed by
 * value.
 */
package app.core;

public final class Force {
    public float x;
    public float y;
    public float z;
    public float rotateX;
    public float rotateY;



    public Force(float x, float y, float z, float rotateX, float rotateY) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.rotateX = rotateX;
        this.rotateY = rotateY;
    }

    /**
     * Mask 31 includes both of those bits, and the three-argument form always zeroes x, y and z,
     * so a default Force has every field at zero.
     */
    public Force() {
        this(0f, 0f, 31);
    }

    // Bits 8 and 16 of mask leave rotateX and rotateY at zero.
    public Force(float x, float y, int mask) {
        this(0f, 0f, 0f, (mask & 8) != 0 ? 0f : x, (mask & 0x10) != 0 ? 0f : y);
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches the
     * floatToIntBits values hashCode uses.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Force)) {
            return false;
        }
        Force that = (Force) other;
        if (Float.compare(this.x, that.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, that.y) != 0) {
            return false;
        }
        if (Float.compare(this.z, that.z) != 0) {
            return false;
        }
        if (Float.compare(this.rotateX, that.rotateX) != 0) {
            return false;
        }
        return Float.compare(this.rotateY, that.rotateY) == 0;
    }

    /**
     * Starts from x's bits times 31, folds y, z and rotateX in through Helpers.hashStep, then adds
     * rotateY's bits last.
     */
    public int hashCode() {
        int result = Float.floatToIntBits(this.x) * 31;
        result = Helpers.hashStep(this.y, result, 31);
        result = Helpers.hashStep(this.z, result, 31);
        result = Helpers.hashStep(this.rotateX, result, 31);
        return Float.floatToIntBits(this.rotateY) + result;
    }

    /**
     * Prints as Force(x=…, y=…, z=…, rotateX=…, rotateY=…), with finishString appending rotateY
     * and the closing parenthesis.
     */
    public String toString() {
        return ComposeUtils.finishString(StringBuilders.of("Force(x=").append(this.x).append(", y=").append(this.y)
                .append(", z=").append(this.z).append(", rotateX=").append(this.rotateX).append(", rotateY="),
                this.rotateY, ')');
    }
}
