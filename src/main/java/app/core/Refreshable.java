/*
 * Single callback asking an object to refresh itself.
 */
package app.core;

public interface Refreshable {
    void refresh();
}
