/*
 * Forwards TouchCallback calls to a FloatingControlPanel: attach installs a panel-bound
 * TouchHandler on the view, and measure asks the panel to compute the view's bounds.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LiveData;

public final class TouchCallbackAdapter implements TouchCallback {
    public final FloatingControlPanel panel;

    public TouchCallbackAdapter(FloatingControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void attach(View view, FloatingWindow.DragListener listener, LiveData<Boolean> longPressEnabled) {
        FloatingWindow window = this.panel;
        // window.new ties the TouchHandler to this panel instance.
        window.attachTouchHandler(view, window.new TouchHandler(view, listener, longPressEnabled));
    }

    @Override
    public final void measure(View view) {
        this.panel.computeBounds(view);
    }
}
