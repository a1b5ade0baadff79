/*
 * A single operation with no arguments and no result, run by callers through run().
 */
package app.core;

public interface Action {
    void run();
}
