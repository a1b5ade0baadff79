/*
 * Immutable rounded rectangle made of four float edges and four corner radii, each corner packed
 * into one long. Equality compares the edges through ErrorUtils.equalsNullSafe and the corners
 * through CornerRadii.same. Hashing folds all eight values together with the 31 multiplier, and
 * toString chooses a shorter form when all corners match.
 */
package app.core;

public final class RoundRect {
    public final float bottom;
    /**
     * A corner radius is packed into a single long, and CornerRadii.x and CornerRadii.y read its
     * two components.
     */
    public final long bottomLeftCornerRadius;
    public final long bottomRightCornerRadius;
    public final float left;
    public final float right;
    public final float top;
    public final long topLeftCornerRadius;
    public final long topRightCornerRadius;

    static {
        float f = 0.0f;
        RoundRects.create(f, f, f, f, CornerRadii.EMPTY);
    }

    /**
     * Arguments run left, top, right, bottom, then the corners clockwise from top-left; the values
     * are stored exactly as given, with no check on their order.
     */
    public RoundRect(float f, float f2, float f3, float f4, long j, long j2, long j3, long j4) {
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
        this.topLeftCornerRadius = j;
        this.topRightCornerRadius = j2;
        this.bottomRightCornerRadius = j3;
        this.bottomLeftCornerRadius = j4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoundRect)) {
            return false;
        }
        RoundRect roundRect = (RoundRect) obj;
        // Two rects are equal only when all eight values match; because the class is final,
        // instanceof is enough to rule out subclasses.
        return ErrorUtils.equalsNullSafe(this.left, roundRect.left) && ErrorUtils.equalsNullSafe(this.top, roundRect.top) && ErrorUtils.equalsNullSafe(this.right, roundRect.right) && ErrorUtils.equalsNullSafe(this.bottom, roundRect.bottom) && CornerRadii.same(this.topLeftCornerRadius, roundRect.topLeftCornerRadius) && CornerRadii.same(this.topRightCornerRadius, roundRect.topRightCornerRadius) && CornerRadii.same(this.bottomRightCornerRadius, roundRect.bottomRightCornerRadius) && CornerRadii.same(this.bottomLeftCornerRadius, roundRect.bottomLeftCornerRadius);
    }

    @Override
    public final int hashCode() {
        // Left's bits times 31 seed the chain, then top, right and bottom are folded in through
        // AssetUtils.hashFloatBits with 31 each time.
        int iHashFloatBits = AssetUtils.hashFloatBits(this.bottom, AssetUtils.hashFloatBits(this.right, AssetUtils.hashFloatBits(this.top, Float.floatToIntBits(this.left) * 31, 31), 31), 31);
        long j = this.topLeftCornerRadius;
        long j2 = this.topRightCornerRadius;
        long j3 = this.bottomRightCornerRadius;
        long j4 = this.bottomLeftCornerRadius;
        // Each corner long is reduced to an int by XOR-ing its high and low 32 bits, then added
        // between further multiplications by 31.
        return ((((((iHashFloatBits + ((int) (j ^ (j >>> 32)))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + ((int) (j3 ^ (j3 >>> 32)))) * 31) + ((int) (j4 ^ (j4 >>> 32)));
    }

    @Override
    public final String toString() {
        long j = this.topLeftCornerRadius;
        long j2 = this.topRightCornerRadius;
        long j3 = this.bottomRightCornerRadius;
        long j4 = this.bottomLeftCornerRadius;
        String rect = AppUtils2.formatFloat(this.left) + ", " + AppUtils2.formatFloat(this.top) + ", "
                + AppUtils2.formatFloat(this.right) + ", " + AppUtils2.formatFloat(this.bottom);
        // When all four corners match, one corner describes them all: for example, corners of (4,
        // 4) print ", radius=" followed by the formatted 4.
        if (CornerRadii.same(j, j2) && CornerRadii.same(j2, j3) && CornerRadii.same(j3, j4)) {
            if (CornerRadii.x(j) == CornerRadii.y(j)) {
                return BuilderFactory.join("RoundRect(rect=", rect, ", radius=").append(AppUtils2.formatFloat(CornerRadii.x(j)))
                        .append(')').toString();
            }
            // Uniform corners whose x and y differ: both components are appended after the rect
            // text.
            return BuilderFactory.join("RoundRect(rect=", rect, "").append(AppUtils2.formatFloat(CornerRadii.x(j))).append("")
                    .append(AppUtils2.formatFloat(CornerRadii.y(j))).append(')').toString();
        }
        // Corners differ: each one is written through CornerRadii.describe under its own label,
        // clockwise from top-left.
        return BuilderFactory.join("RoundRect(rect=", rect, ", topLeft=").append((Object) CornerRadii.describe(j))
                .append(", topRight=").append((Object) CornerRadii.describe(j2))
                .append(", bottomRight=").append((Object) CornerRadii.describe(j3))
                .append(", bottomLeft=").append((Object) CornerRadii.describe(j4))
                .append(')').toString();
    }
}
