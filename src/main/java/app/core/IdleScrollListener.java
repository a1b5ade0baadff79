/*
 * Forwards RecyclerView scroll-state changes to a ToolbarHelper, calling onScrollIdle only when
 * the new state is idle and ignoring every other state.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class IdleScrollListener extends RecyclerView.r {
    public final ToolbarHelper callback;

    public IdleScrollListener(ToolbarHelper callback) {
        this.callback = callback;
    }

    @Override
    public final void a(int newState, RecyclerView recyclerView) {
        // 0 is the idle scroll state.
        if (newState == 0) {
            this.callback.onScrollIdle();
        }
    }
}
