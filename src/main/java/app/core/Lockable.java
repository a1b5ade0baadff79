/*
 * Contract for objects that can report a locked state and become locked.
 */
package app.core;

public interface Lockable {
    boolean isLocked();
    void lock();
}
