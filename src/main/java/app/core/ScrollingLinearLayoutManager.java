/*
 * LinearLayoutManager whose K0 override builds a PositionSmoothScroller for the requested adapter
 * position and passes it to L0.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {

    public ScrollingLinearLayoutManager(final int orientation) {
        super(orientation);
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void K0(final RecyclerView recyclerView, final int position) {
        final PositionSmoothScroller smoothScroller =
            new PositionSmoothScroller(recyclerView.getContext());
        // The target is set before L0 so the scroller starts with its destination already known.
        smoothScroller.targetPosition = position;
        this.L0(smoothScroller);
    }
}
