/*
 * A class with no state and no behaviour beyond a no-argument constructor.
 */
package app.core;

public final class Empty {
    public Empty() {
    }
}
