/*
 * Foreground style made of a ShaderPaintBrush and an alpha. getValue and getAlpha return the two
 * fields, getIntrinsicSize always gives ColorConstants.DEFAULT, and merge defers to
 * ForegroundStyles.merge. Equality and hashing use both fields, with alpha compared through
 * Objects2.floatsEqual.
 */
package app.core;

public final class BrushStyle implements ForegroundStyle {
    public final ShaderPaintBrush value;
    public final float alpha;

    public BrushStyle(ShaderPaintBrush shaderPaintBrush, float f) {
        this.value = shaderPaintBrush;
        this.alpha = f;
    }

    @Override
    public final long getIntrinsicSize() {
        return ColorConstants.DEFAULT;
    }

    @Override
    public final ForegroundStyle takeOrElse(DismissCallback blockF) {
        // Calls the fallback only when this style equals ForegroundStyle.Unspecified.INSTANCE;
        // otherwise it returns itself without invoking the fallback.
        return (Objects2.equalsNullSafe(this, ForegroundStyle.Unspecified.INSTANCE)) ? (ForegroundStyle) blockF.invoke() : this;
    }

    @Override
    public final PaintBrush getValue() {
        return value;
    }

    @Override
    public final float getAlpha() {
        return alpha;
    }

    @Override
    public final ForegroundStyle merge(ForegroundStyle other) {
        return ForegroundStyles.merge(this, other);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrushStyle)) {
            return false;
        }
        BrushStyle brushStyle = (BrushStyle) obj;
        if (!Objects2.equalsNullSafe(value, brushStyle.value)) {
            return false;
        }
        if (!Objects2.floatsEqual(this.alpha, brushStyle.alpha)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times the brush hash plus the alpha bits; value must be non-null here, since it is
        // dereferenced.
        return Float.floatToIntBits(this.alpha) + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder b = StringBuilderFactory.create("BrushStyle(value=");
        b.append(this.value);
        b.append(", alpha=");
        return StringBuilders.finish(b, this.alpha, ')');
    }
}
