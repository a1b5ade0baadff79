/*
 * Declares dismiss, reset, elapsed-time reading and a three-argument position update.
 */
package app.core;

public interface Dismissible {
    void dismiss();
    void reset();
    long getElapsed();
    void updatePosition(float value, long first, long second);
}
