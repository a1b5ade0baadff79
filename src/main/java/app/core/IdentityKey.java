/*
 * Hash key that matches on the reference identity of an object plus an int code, ignoring the
 * object's own equals.
 */
package app.core;

public final class IdentityKey {
    public final int code;
    public final Object identity;

    public IdentityKey(int i, Object obj) {
        this.identity = obj;
        this.code = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey)) {
            return false;
        }
        IdentityKey other = (IdentityKey) obj;
        return identity == other.identity && code == other.code;
    }

    @Override
    public final int hashCode() {
        // Uses identityHashCode to stay consistent with the == test in equals; the multiplication
        // may overflow and wrap.
        return (System.identityHashCode(identity) * 65535) + code;
    }
}
