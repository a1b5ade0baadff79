package app.core;

import android.view.View;

public final class TouchCallbackAdapter implements TouchCallback {
    public final FloatingControlPanel panel;

    public TouchCallbackAdapter(FloatingControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void attach(View view, PanelState.Snapshot state, ValueHolder4 validator) {
        FloatingWindow window = this.panel;
        window.bindTouch(view, window.new DragListener(view, state, validator));
    }

    @Override
    public final void measure(View view) {
        // Bounds are computed by the panel for the given view.
        this.panel.computeBounds(view);
    }
}
