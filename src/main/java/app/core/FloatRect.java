/*
 * Immutable rectangle of four float edges, with value equality, a matching hash and a readable
 * string form.
 */
package app.core;

public final class FloatRect {
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    public FloatRect(float f, float f2, float f3, float f4) {
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatRect)) {
            return false;
        }
        FloatRect floatRect = (FloatRect) obj;
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, so equals
        // stays consistent with the bit-based hashCode below.
        if (Float.compare(this.left, floatRect.left) == 0 && Float.compare(this.top, floatRect.top) == 0 && Float.compare(this.right, floatRect.right) == 0 && Float.compare(this.bottom, floatRect.bottom) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each edge's raw float bits are folded in with the usual multiply-by-31 chain, in left,
        // top, right, bottom order; equal rectangles under equals give equal bits and so equal
        // hashes.
        int hashCode = Float.floatToIntBits(this.left) * 31;
        int topHash = (Float.floatToIntBits(this.top) + hashCode) * 31;
        int rightHash = (Float.floatToIntBits(this.right) + topHash) * 31;
        return Float.floatToIntBits(this.bottom) + rightHash;
    }

    @Override
    public final String toString() {
        return "Rect(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ')';
    }
}
