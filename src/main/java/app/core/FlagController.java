/*
 * Contract for querying an integer flag and toggling an enabled state.
 */
package app.core;

public interface FlagController {
    boolean hasFlag(int i);

    void setEnabled(boolean enabled);
}
