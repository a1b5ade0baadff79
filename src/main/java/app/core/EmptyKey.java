/*
 * Key type whose equality depends only on type: equals turns down any object that is not an
 * EmptyKey.
 */
package app.core;

public final class EmptyKey {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyKey)) {
            return false;
        }
        // Each of the following checks compares null with null, so no instance state affects the
        // result.
        Object none = null;
        ((EmptyKey) obj).getClass();
        if (!ErrorUtils.equalsNullSafe(none, none)) {
            return false;
        }
        if (!ErrorUtils.equalsNullSafe(none, none)) {
            return false;
        }
        if (!ErrorUtils.equalsNullSafe(none, none)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All instances are equal, so all share one hash code.
        return 0;
    }
}
