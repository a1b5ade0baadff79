/*
 * Contract for an item that reports whether it is checked and can refresh itself.
 */
package app.core;

public interface Checkable2 {
    boolean isChecked();

    void update();
}
