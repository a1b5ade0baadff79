/*
 * Immutable value pairing a function from a size to a slide offset with a finite animation spec.
 * Equality, hashing and toString are all based on those two fields.
 */
package app.core;

public final class Slide {
    public final SingleArgFunction<IntSizeValue, IntOffsetValue> slideOffset;
    public final FiniteSpec<IntOffsetValue> animationSpec;

    public Slide(FiniteSpec animationSpec, SingleArgFunction slideOffset) {
        this.slideOffset = slideOffset;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Slide)) {
            return false;
        }
        Slide slide = (Slide) obj;
        // Both fields are compared null-safely, and instances of other classes are never equal.
        return Objects2.equalsNullSafe(this.slideOffset, slide.slideOffset) && Objects2.equalsNullSafe(this.animationSpec, slide.animationSpec);
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes as animationSpec + 31 × slideOffset, so instances equal by
        // both fields hash alike.
        return this.animationSpec.hashCode() + (this.slideOffset.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Produces text such as Slide(slideOffset=<fn>, animationSpec=<spec>).
        StringBuilder builder = StringBuilderHelper.newBuilder("Slide(slideOffset=");
        builder.append(this.slideOffset);
        builder.append(", animationSpec=");
        builder.append(this.animationSpec);
        builder.append(')');
        return builder.toString();
    }
}
