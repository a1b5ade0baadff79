/*
 * A panel implements attach, which receives the drag listener and a live long-press switch, and
 * measure, which sizes its view.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LiveData;

/**
 * How a panel's views are made draggable and measured inside their floating window.
 */
public interface TouchCallback {
    void attach(View view, FloatingWindow.DragListener listener, LiveData<Boolean> longPressEnabled);

    void measure(View view);
}
