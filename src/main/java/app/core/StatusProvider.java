/*
 * Reports an active flag together with a count and a limit.
 */
package app.core;

public interface StatusProvider {
    int limit();

    boolean isActive();

    int count();
}
