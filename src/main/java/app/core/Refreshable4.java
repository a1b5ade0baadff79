/*
 * Single-method contract for asking an implementer to refresh itself.
 */
package app.core;

public interface Refreshable4 {
    void refresh();
}
