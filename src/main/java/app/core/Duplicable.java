/*
 * Declares one method, duplicate, which returns another Duplicable.
 */
package app.core;

public interface Duplicable {
    Duplicable duplicate();
}
