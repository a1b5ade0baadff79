/*
 * Computes snap offsets for a FixedNestedScrollView. attachTo links the helper and the view both
 * ways and registers through the superclass. b gives the per-axis offset that pulls a child
 * clipped at one edge back inside, and c picks the child whose center is nearest the area's
 * center. calculateScrollDistance turns velocity signs into distances to the nearest child start
 * or end. The vertical and horizontal helpers are cached in fields and rebuilt when a different
 * layout manager is passed. snapEnabled gates b and calculateScrollDistance, and
 * calculateScrollDistance needs attachTo to have run first.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q;
import androidx.recyclerview.widget.r;
import androidx.recyclerview.widget.s;
import androidx.recyclerview.widget.u;

public class CenterSnapHelper extends u {

    /**
     * Set only by attachTo; while it is null, calculateScrollDistance returns null.
     */
    public FixedNestedScrollView recyclerView;
    public r verticalHelper;
    public q horizontalHelper;
    /**
     * When false, b returns {0, 0} and calculateScrollDistance returns null; c and the static
     * helpers do not read it.
     */
    public boolean snapEnabled = true;

    /**
     * Reuses the cached helper unless it is missing or its a field refers to a different layout
     * manager; in that case a new one is built and cached.
     */
    private final s getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        r helper = this.verticalHelper;
        if (helper == null || helper.a != layoutManager) {
            helper = new r(layoutManager);
            this.verticalHelper = helper;
        }
        return helper;
    }

    /**
     * Same caching rule as getVerticalHelper, applied to the horizontal helper.
     */
    private final s getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        q helper = this.horizontalHelper;
        if (helper == null || helper.a != layoutManager) {
            helper = new q(layoutManager);
            this.horizontalHelper = helper;
        }
        return helper;
    }

    // Scroll offset for a child clipped on one side; zero when it is fully visible or clipped on both sides.
    public static int calculateDistanceToCenter(View child, s helper) {
        int childStart = helper.e(child);
        int childEnd = helper.b(child);
        int recyclerViewStart = helper.k();
        int recyclerViewEnd = helper.l();
        // Worked example with a 0..100 area: a child at -20..80 gives distanceToStart -20 and
        // distanceToEnd 20, so -20 is returned. A child at 10..120 gives distanceToEnd -20 and
        // returns 20.
        int distanceToStart = childStart - recyclerViewStart;
        int distanceToEnd = recyclerViewEnd - childEnd;

        if (distanceToStart > 0 && distanceToEnd > 0) {
            return 0;
        }
        // A child overhanging both edges, such as -10..110 in a 0..100 area, also yields 0.
        if (distanceToStart <= 0 && distanceToEnd <= 0) {
           return 0;
        }
        if (distanceToEnd <= 0) {
            return -distanceToEnd;
        }
        if (distanceToStart <= 0) {
            return distanceToStart;
        }

        return 0;
    }

    // Negative distance from the end edge to the nearest child end inside it.
    public static int calculateDistanceToEnd(RecyclerView.LayoutManager layoutManager, s helper) {
        int childCount = layoutManager.H();
        if (childCount == 0) {
            return 0;
        }
        int recyclerViewEnd = helper.l();
        // Integer.MAX_VALUE marks that no child end inside the end edge has been found yet.
        int closestRightAlignment = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.G(i);
            int childEnd = helper.b(child);

            // We only care about items whose end is before the RecyclerView's end
            if (childEnd <= recyclerViewEnd) {
                // Example: with recyclerViewEnd 100 and children ending at 70, 95 and 130, the
                // distances are 30 and 5. The 130 child is skipped, and -5 is returned.
                int distance = recyclerViewEnd - childEnd;
                if (distance < closestRightAlignment) {
                    closestRightAlignment = distance;
                }
            }
        }

        // If an aligned item was found, we need to return its negative distance
        return closestRightAlignment == Integer.MAX_VALUE ? 0 : -closestRightAlignment;
    }

    // Finds the child whose center is nearest to the center of the area.
    public static View findCenterView(RecyclerView.LayoutManager layoutManager, s helper) {
        int childCount = layoutManager.H();
        if (childCount == 0) {
            return null;
        }

        View closestView = null;
        int start = helper.k();
        int end = helper.l();
        // Example: start 0 and end 100 give 50, and integer division makes end 101 give 50 as
        // well.
        int centerOfRecyclerView = end / 2 + start;
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.G(i);
            int childStart = helper.e(child);
            int childEnd = helper.b(child);

            // A child that covers the whole area needs no snapping.
            if (childStart <= start && childEnd >= end) {
                // Returns null at once, even if an earlier child in the loop was closer to the
                // center.
                return null;
            }

            // Example: childStart 30 and c(child) 40 give a center of 50, which is distance 0 from
            // a center of 50, so that child wins. On ties the first child seen is kept.
            int childCenter = (helper.c(child) / 2) + childStart;
            int distance = Math.abs(childCenter - centerOfRecyclerView);
            if (distance < absClosest) {
                absClosest = distance;
                closestView = child;
            }
        }
        return closestView;
    }

    // Distance from the start edge to the nearest child start at or after it.
    public static int calculateDistanceToStart(RecyclerView.LayoutManager layoutManager, s helper) {
        int childCount = layoutManager.H();
        if (childCount == 0) {
            return 0;
        }
        int recyclerViewStart = helper.k();
        int closestLeftAlignment = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.G(i);
            int childStart = helper.e(child);

            // We only care about items whose start is after the RecyclerView's start
            if (childStart >= recyclerViewStart) {
                // Example: recyclerViewStart 0 and children starting at -30, 40 and 10 give 10,
                // because -30 is skipped. If every child starts before the edge, 0 is returned.
                int distance = childStart - recyclerViewStart;
                if (distance < closestLeftAlignment) {
                    closestLeftAlignment = distance;
                }
            }
        }

        return closestLeftAlignment == Integer.MAX_VALUE ? 0 : closestLeftAlignment;
    }

    // --- u Overrides ---
    // Attaching goes through attachTo.
    @Override
    public final void a(RecyclerView view) {
        throw null;
    }

    /**
     * Each axis is filled independently. The horizontal helper feeds out[0] only when o() is true,
     * and the vertical helper feeds out[1] only when p() is true; any other slot stays 0.
     */
    @Override
    public final int[] b(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (!snapEnabled) {
            return out;
        }

        if (layoutManager.o()) {
            out[0] = calculateDistanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.p()) {
            out[1] = calculateDistanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * The vertical helper is preferred when p() is true. Otherwise the horizontal one is used if
     * o() is true, and null is returned when neither holds.
     */
    @Override
    public View c(RecyclerView.LayoutManager layoutManager) {
        s helper;
        if (layoutManager.p()) {
            helper = getVerticalHelper(layoutManager);
        } else {
            if (!layoutManager.o()) {
                return null;
            }
            helper = getHorizontalHelper(layoutManager);
        }
        return findCenterView(layoutManager, helper);
    }

    /**
     * Both links are stored before super.a runs. super.a calls the superclass version directly
     * rather than this class's a override, and calculateScrollDistance later finds the view
     * through the stored field.
     */
    public final void attachTo(FixedNestedScrollView recyclerView) {
        recyclerView.scrollHelper = this;
        this.recyclerView = recyclerView;
        super.a(recyclerView);
    }

    // Per-axis distances for a fling, or null when snapping is off or no layout manager is set.
    public final int[] calculateScrollDistance(int velocityX, int velocityY) {
        if (!snapEnabled) {
            return null;
        }

        RecyclerView view = this.recyclerView;
        if (view == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();

        if (layoutManager != null) {
            int[] outDist = new int[2];
            // A positive velocity selects the nearest child start at or after the start edge. Zero
            // or negative selects the nearest child end inside the end edge, returned as a
            // negative number.
            if (layoutManager.o()) { // Horizontal
                outDist[0] = velocityX > 0 ?
                        calculateDistanceToStart(layoutManager, getHorizontalHelper(layoutManager)) :
                        calculateDistanceToEnd(layoutManager, getHorizontalHelper(layoutManager));
            }
            if (layoutManager.p()) { // Vertical
                s helper = getVerticalHelper(layoutManager);
                outDist[1] = velocityY > 0 ?
                        calculateDistanceToStart(layoutManager, helper) :
                        calculateDistanceToEnd(layoutManager, helper);
            }
            // An axis whose check is false keeps 0 in the returned array.
            return outDist;
        }

        return null;
    }

}
