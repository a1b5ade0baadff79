/*
 * Immutable value object describing styled text: content and spans, color, fill and shadow paints
 * with offsets, stroke width, gravity, line limits, spacing, padding and radius. equals compares
 * every field and accepts only the exact same runtime class. hashCode combines every field with
 * the usual multiply-by-31 chain.
 */
package app.core;

import java.util.List;

public final class TextStyleConfig extends StyleEntry {

    public final String text;
    public final List<TextSpan> spans;

    public final int color;
    public final PaintSource paint;
    public final float strokeWidth;
    public final PaintSource shadowPaint;
    public final float shadowDx;
    public final float shadowDy;

    public final int gravity;
    public final int maxLines;
    public final float lineSpacing;
    public final float letterSpacing;

    public final float padding;
    public final float radius;

    public TextStyleConfig(
            String text,
            List<TextSpan> spans,
            int color,
            PaintSource paint,
            float strokeWidth,
            PaintSource shadowPaint,
            float shadowDx,
            float shadowDy,
            int gravity,
            int maxLines,
            float lineSpacing,
            float letterSpacing,
            float padding,
            float radius
    ) {
        this.text = text;
        this.spans = spans;
        this.color = color;
        this.paint = paint;
        this.strokeWidth = strokeWidth;
        this.shadowPaint = shadowPaint;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.gravity = gravity;
        this.maxLines = maxLines;
        this.lineSpacing = lineSpacing;
        this.letterSpacing = letterSpacing;
        this.padding = padding;
        this.radius = radius;
    }

    /**
     * A subclass instance never equals a TextStyleConfig, because the Kotlin class objects of both
     * sides must match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        // This class check comes before the cast below, so the cast cannot fail.
        if (!ErrorUtils.equalsNullSafe(ReflectionHolder.getOrCreateKotlinClass(TextStyleConfig.class),
                                       ReflectionHolder.getOrCreateKotlinClass(other.getClass()))) {
            return false;
        }

        TextStyleConfig that = (TextStyleConfig) other;

        // Reference fields go through a null-safe comparison, so two nulls count as equal.
        if (!ErrorUtils.equalsNullSafe(this.text, that.text)) return false;
        if (!ErrorUtils.equalsNullSafe(this.paint, that.paint)) return false;
        // Floats are compared with !=. A NaN field therefore makes two distinct objects unequal,
        // and 0.0f equals -0.0f.
        if (this.strokeWidth != that.strokeWidth) return false;
        if (!ErrorUtils.equalsNullSafe(this.shadowPaint, that.shadowPaint)) return false;
        if (this.shadowDx != that.shadowDx) return false;
        if (this.shadowDy != that.shadowDy) return false;
        if (this.gravity != that.gravity) return false;
        if (this.maxLines != that.maxLines) return false;
        if (this.lineSpacing != that.lineSpacing) return false;
        if (this.letterSpacing != that.letterSpacing) return false;
        if (this.padding != that.padding) return false;
        if (this.radius != that.radius) return false;
        if (this.color != that.color) return false;
        if (!ErrorUtils.equalsNullSafe(this.spans, that.spans)) return false;

        return true;
    }

    /**
     * Fields are mixed in a fixed order, each step being 31 * result + field hash. Example: text
     * hash 1 and spans hash 2 give 31 * 1 + 2 = 33 before paint is added.
     */
    @Override
    public final int hashCode() {
        // text and spans must be non-null here, since they are dereferenced directly.
        int result = text.hashCode();

        result = 31 * result + spans.hashCode();

        // Nullable paints count as 0.
        result = 31 * result + (paint != null ? paint.hashCode() : 0);

        // Float.hashCode hashes the float's bit pattern, so equal bit patterns always hash the
        // same.
        result = 31 * result + Float.hashCode(strokeWidth);

        result = 31 * result + (shadowPaint != null ? shadowPaint.hashCode() : 0);

        result = 31 * result + Float.hashCode(shadowDx);

        result = 31 * result + Float.hashCode(shadowDy);

        result = 31 * result + gravity;
        result = 31 * result + maxLines;

        result = 31 * result + Float.hashCode(lineSpacing);

        result = 31 * result + Float.hashCode(letterSpacing);

        result = 31 * result + Float.hashCode(padding);

        result = 31 * result + Float.hashCode(radius);

        result = 31 * result + color;

        return result;
    }
}
