/*
 * Callback pair notified when something is hidden or shown.
 */
package app.core;

public interface ToggleCallback {
    void onHide();
    void onShow();
}
