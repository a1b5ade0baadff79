/*
 * Holds a screen density and a font scale and converts sizes between pixel and density-independent
 * units. Plain float conversions are done inline. Packed long sizes and sp values go through
 * MeasureHelper, with this instance passed in as the source of both factors. equals and hashCode
 * both use the two fields, so instances with equal factors are interchangeable as map keys.
 */
package app.core;

public final class DensityImpl implements ColorSource {
    public final float density;
    public final float fontScale;

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final float getFontScale() {
        return fontScale;
    }

    @Override
    public final float getDensity() {
        return density;
    }

    @Override
    public final float toDp(int px) {
        // Divides pixels by density, so 300 px at density 2.0 gives 150.0.
        return px / getDensity();
    }

    @Override
    public final float spToPx(long sp) {
        return MeasureHelper.spToPx(sp, this);
    }

    @Override
    public final long toDpSize(long sp) {
        return MeasureHelper.toDpSize(sp, this);
    }

    @Override
    public final long toPxSize(long dp) {
        return MeasureHelper.toPxSize(dp, this);
    }

    @Override
    public final float toDp(float px) {
        return px / getDensity();
    }

    @Override
    public final float toPx(float dp) {
        // The inverse of toDp: 10 at density 2.0 gives 20 px.
        return getDensity() * dp;
    }

    @Override
    public final int toIntPx(float px) {
        return MeasureHelper.toIntSize(px, this);
    }

    @Override
    public final int roundToPx(long dp) {
        // Converts with spToPx first, then rounds that float through FlowUtils.roundToInt.
        return FlowUtils.roundToInt(spToPx(dp));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DensityImpl)) {
            return false;
        }
        DensityImpl densityImpl = (DensityImpl) obj;
        if (!ErrorUtils.equalsNullSafe(density, densityImpl.density)) {
            return false;
        }
        return ErrorUtils.equalsNullSafe(fontScale, densityImpl.fontScale);
    }

    @Override
    public final int hashCode() {
        // Combines the bit patterns as fontScale + 31 * density, using the same two fields that
        // equals compares.
        return Float.floatToIntBits(fontScale) + (Float.floatToIntBits(density) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilderFactory.create("DensityImpl(density=");
        sb.append(density);
        sb.append(", fontScale=");
        return ToStringHelper.finish(sb, fontScale, ')');
    }
}
