/*
 * Anything that can be closed through one call with no arguments.
 */
package app.core;

public interface Dismissable {
    void dismiss();
}
