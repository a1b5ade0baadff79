/*
 * Value object pairing a packed container size with an unscaled page width, with equality, hashing
 * and a readable string over both.
 */
package app.core;

public final class PageSizeInfo {
    public final long containerSize;
    public final float nonScaleWidth;

    public PageSizeInfo(long containerSize, float nonScaleWidth) {
        this.containerSize = containerSize;
        this.nonScaleWidth = nonScaleWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageSizeInfo)) {
            return false;
        }
        PageSizeInfo pageSizeInfo = (PageSizeInfo) obj;
        // Sizes compare through PackedSize.equal and widths through Float.compare. As a result,
        // NaN equals NaN, while 0.0 and -0.0 differ.
        return PackedSize.equal(this.containerSize, pageSizeInfo.containerSize) && Float.compare(this.nonScaleWidth, pageSizeInfo.nonScaleWidth) == 0;
    }

    @Override
    public final int hashCode() {
        long j = this.containerSize;
        int i = PackedSize.seed;
        // Folds the long's two halves with XOR, multiplies by 31 and adds the width's bits.
        // floatToIntBits maps every NaN to one value, matching Float.compare in equals.
        return Float.floatToIntBits(this.nonScaleWidth) + (((int) (j ^ (j >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        // Prints the size through PackedSize.format and wraps the width as
        // PageNonScaleWidth(value=...).
        return StringBuilderFactory.newBuilder("PageViewSizeInfo(containerSize=").append((Object) PackedSize.format(this.containerSize)).append(", pageNonScaleWidth=")
                .append((Object) ("PageNonScaleWidth(value=" + this.nonScaleWidth + ")")).append(')').toString();
    }
}
