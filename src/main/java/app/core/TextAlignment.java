/*
 * Wraps an alignment code whose equality and hash depend only on the integer, so instances with
 * the same value are interchangeable as map keys.
 */
package app.core;

/** Horizontal text alignment, held as an integer value. */
public final class TextAlignment {

    public final int value;

    @Override
    public final boolean equals(Object other) {
        return other instanceof TextAlignment && this.value == ((TextAlignment) other).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final java.lang.String toString() {
        // Codes 1 to 6 map to names, and every other value, including 0, prints "Invalid".
        return this.value == 1 ? "Left" : this.value == 2 ? "Right" : this.value == 3 ? "Center" : this.value == 4 ? "Justify" : this.value == 5 ? "Start" : this.value == 6 ? "End" : "Invalid";
    }

    public TextAlignment(int value) {
        this.value = value;
    }
}
