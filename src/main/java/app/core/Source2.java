/*
 * Supplies a DataSource through its single get method.
 */
package app.core;

public interface Source2 {
    DataSource get();
}
