/*
 * Value object grouping annotated text, its style and placeholders with the layout settings (line
 * limit, wrapping, overflow mode, density, direction, font resolver and packed constraints), so
 * that two inputs can be compared, hashed and printed field by field. equals and hashCode both
 * cover the same ten fields in the same order.
 */
package app.core;

import androidx.compose.ui.unit.LayoutDirection;
import java.util.List;

/**
 * Input parameters for text layout. Encapsulates Text content and style together with layout
 * constraints.
 */
public final class TextLayoutInput {
    public final AnnotatedText text;
    public final TextStyle style;
    public final List<AnnotatedText.Range<Placeholder>> placeholders;
    public final int maxLines;
    public final boolean softWrap;
    /**
     * Overflow mode code: 1 Clip, 2 Ellipsis, 3 Visible; toString prints any other value as
     * Invalid.
     */
    public final int overflow;
    public final ColorSource density;
    public final LayoutDirection layoutDirection;
    public final FontFamily.Resolver fontFamilyResolver;
    /**
     * Constraints packed into one long; compared with Constraints.isEqual and printed with
     * Constraints.asString rather than as a raw number.
     */
    public final long constraints;

    public TextLayoutInput() {
        throw null;
    }

    public TextLayoutInput(AnnotatedText text,
                           TextStyle style,
                           List<AnnotatedText.Range<Placeholder>> placeholders,
                           int maxLines,
                           boolean softWrap,
                           int overflow,
                           ColorSource density,
                           LayoutDirection lyt,
                           FontFamily.Resolver ffr,
                           long cst) {
        this.text = text;
        this.style = style;
        this.placeholders = placeholders;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.density = density;
        this.layoutDirection = lyt;
        this.fontFamilyResolver = ffr;
        this.constraints = cst;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextLayoutInput)) return false;
        TextLayoutInput o = (TextLayoutInput) other;

        // Object fields use null-safe equality, layoutDirection is an enum so == is enough, and
        // the ints and boolean compare directly; the && chain stops at the first differing field.
        return ErrorUtils.equalsNullSafe(this.text, o.text) &&
                ErrorUtils.equalsNullSafe(this.style, o.style) &&
                ErrorUtils.equalsNullSafe(this.placeholders, o.placeholders) &&
                this.maxLines == o.maxLines &&
                this.softWrap == o.softWrap &&
                this.overflow == o.overflow &&
                ErrorUtils.equalsNullSafe(this.density, o.density) &&
                this.layoutDirection == o.layoutDirection &&
                ErrorUtils.equalsNullSafe(this.fontFamilyResolver, o.fontFamilyResolver) &&
                Constraints.isEqual(this.constraints, o.constraints);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running result by 31 and adds the next field's hash, in the
        // same field order as equals.
        int result = (int) text.hashCode();
        result = 31 * result + style.hashCode();
        result = 31 * result + placeholders.hashCode();
        result = 31 * result + maxLines;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = 31 * result + (softWrap ? 1231 : 1237);
        result = 31 * result + overflow;
        result = 31 * result + density.hashCode();
        result = 31 * result + layoutDirection.hashCode();
        result = 31 * result + fontFamilyResolver.hashCode();
        // Long.hashCode folds the 64-bit constraints into an int by XOR of its high and low 32
        // bits.
        result = 31 * result + Long.hashCode(constraints);
        return result;
    }

    @Override
    public final String toString() {
        String eStr;
        // For example, overflow 2 prints as Ellipsis and 0 as Invalid.
        switch (this.overflow) {
            case 1 -> eStr = "Clip";
            case 2 -> eStr = "Ellipsis";
            case 3 -> eStr = "Visible";
            default -> eStr = "Invalid";
        }
        StringBuilder builder = StringBuilderFactory.create("TextLayoutInput(text=").append((Object) this.text)
                .append(", style=").append(this.style).append(", placeholders=").append(this.placeholders)
                .append(", maxLines=").append(this.maxLines).append(", softWrap=").append(this.softWrap)
                .append(", overflow=");
        // The builder continues after the overflow label, ending with the readable constraints and
        // a closing parenthesis.
        return builder.append((Object) eStr).append(", density=").append(this.density)
                .append(", layoutDirection=").append(this.layoutDirection).append(", fontFamilyResolver=")
                .append(this.fontFamilyResolver).append(", constraints=")
                .append((Object) Constraints.asString(this.constraints)).append(')').toString();
    }
}
