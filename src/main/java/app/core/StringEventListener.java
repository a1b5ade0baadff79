/*
 * TaskQueue that can also be given a text label.
 */
package app.core;

public interface StringEventListener extends TaskQueue {
    void setLabel(String label);
}
