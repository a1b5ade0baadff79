/*
 * Value wrapper for a packed int; equals, hashCode and toString use only that int, so instances
 * holding the same int are interchangeable as map keys.
 */
package app.core;

public final class PointerKeyboardModifiers {
    public final int packedValue;

    public PointerKeyboardModifiers(int i) {
        this.packedValue = i;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = this.packedValue;
        return (obj instanceof PointerKeyboardModifiers) && i == ((PointerKeyboardModifiers) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return this.packedValue;
    }

    @Override
    public final String toString() {
        return "PointerKeyboardModifiers(packedValue=" + this.packedValue + ')';
    }
}
