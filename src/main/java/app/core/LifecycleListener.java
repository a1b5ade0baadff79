/*
 * Callback pair, onShow and onHide, with no arguments or results.
 */
package app.core;

public interface LifecycleListener {
        void onShow();

        void onHide();
    }
