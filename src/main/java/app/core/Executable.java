/*
 * Single-method interface for an action that takes no arguments and returns nothing.
 */
package app.core;

public interface Executable {
    void execute();
}
