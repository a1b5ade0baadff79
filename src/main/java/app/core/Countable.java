/*
 * Declares one int-returning size method for implementers to supply.
 */
package app.core;

public interface Countable {
    int size();
}
