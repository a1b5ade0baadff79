/*
 * Masks text for display by replacing every character with one bullet character, so the output has
 * the same length as the input. Equality and hash depend only on that character.
 */
package app.core;

public final class BulletTransformation implements Transformation {
    public final char mask;

    public BulletTransformation() {
        this(0);
    }

    public BulletTransformation(int i) {
        // The int argument is ignored; the mask is always code point 8226, the bullet.
        this.mask = 8226;
    }

    @Override
    public final TransformedText filter(AnnotatedText annotatedText) {
        String valueOf = String.valueOf(this.mask);
        // A five-character input yields five bullets, so the identity offset mapper stays valid in
        // both directions.
        String repeated = TextUtil.repeat(annotatedText.text.length(), valueOf);
        return new TransformedText(new AnnotatedText(repeated, null, 6), IndexMapper2.Mappers.IDENTITY);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BulletTransformation)) {
            return false;
        }
        return this.mask == ((BulletTransformation) obj).mask;
    }

    @Override
    public final int hashCode() {
        return this.mask;
    }
}
