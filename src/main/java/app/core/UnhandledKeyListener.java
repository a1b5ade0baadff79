/*
 * Bridges the platform unhandled-key listener to a ViewKeyCompat callback.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnUnhandledKeyEventListener;

public final class UnhandledKeyListener implements OnUnhandledKeyEventListener {
    public final ViewKeyCompat.UnhandledKeyCallback callback;

    public UnhandledKeyListener(ViewKeyCompat.UnhandledKeyCallback callback) {
        this.callback = callback;
    }

    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        // The view and the event are not passed on; the callback's return value tells the platform
        // whether the key was consumed.
        return this.callback.onUnhandledKey();
    }
}
