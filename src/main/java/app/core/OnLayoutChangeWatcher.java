/*
 * Layout listener that, on each layout change, sets the toolbar fragment's title flag to whether
 * the watched group's height is below a stored threshold. It refreshes the margin only when that
 * flag flips.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public abstract class OnLayoutChangeWatcher implements View.OnLayoutChangeListener {
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Works only when the concrete instance is a ViewSlot; any other subclass throws
        // ClassCastException.
        ViewSlot slot = (ViewSlot) this;
        ViewGroup view = (ViewGroup) slot.view;
        ToolBarFragment2 callback = slot.callback;
        int i = slot.index;
        // Example: with index 200, a height of 150 gives true and a height of 200 gives false.
        boolean desiredState = view.getHeight() < i;
        if(callback.titleVisible != desiredState) {
            callback.titleVisible = desiredState;
            callback.updateToolbarMargin();
        }
    }
}
