/*
 * Single-method interface for work started by calling execute with no arguments.
 */
package app.core;

public interface Initializer {
    void execute();
}
