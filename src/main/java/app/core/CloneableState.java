/*
 * Mutable flag and count pair that can be shallow-copied with clone.
 */
package app.core;

public final class CloneableState implements Cloneable {
    public boolean flag;
    public int count;

    @Override
    public final CloneableState clone() {
        try {
            return ((CloneableState) super.clone());
        } catch (CloneNotSupportedException e) {
            // Not reached in practice, since the class implements Cloneable and Object.clone only
            // throws otherwise.
            throw new AssertionError();
        }
    }
}
