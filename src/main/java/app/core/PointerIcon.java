/*
 * Icon spec whose type is fixed at 1008. Two instances are equal only if they have the exact
 * PointerIcon class and the same type, and the type also serves as the hash code.
 */
package app.core;

public final class PointerIcon implements IconSpec {
    public final int type;

    public PointerIcon() {
        this.type = 1008;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class objClass = obj != null ? obj.getClass() : null;
        // Classes are compared rather than using instanceof, so null or an object of any other
        // class is never equal.
        if (!ErrorUtils.equalsNullSafe(PointerIcon.class, objClass)) {
            return false;
        }
        PointerIcon other = (PointerIcon) obj;
        return this.type == other.type;
    }

    @Override
    public final int hashCode() {
        return this.type;
    }

    @Override
    public final String toString() {
        // Gives "AndroidPointerIcon(type=1008)".
        return StringBuilders.appendAndBuild(StringBuilderFactory.newBuilder("AndroidPointerIcon(type="), this.type, ')');
    }
}
