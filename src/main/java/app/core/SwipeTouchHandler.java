/*
 * Detects the start of a swipe from move events and reports it to a listener. handleMove checks
 * each pointer tracked in pointers.pointerMask and measures how far it has moved from its recorded
 * start. Once the move passes touchSlop, it picks a direction allowed by lockState.mask. When a
 * pointer qualifies, the listener's onBegin is called and the parent is told not to intercept.
 * touchSlop, edgeSize and flingThreshold come from the view's ViewConfiguration and screen
 * density.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import eltatro.android.widget.SwipeLayout;

/**
 * Processes touch events for directional swipe gestures on a {@link View}.
 */
public final class SwipeTouchHandler {

    /**
     * Callback interface for touch-driven swipe state changes.
     */
    public interface Listener {
        /** Called when a drag gesture has started. */
        void onBegin();

        void onScroll(float horizontalOffset, float verticalOffset);

        void onRelease(float horizontalDw, float verticalDw);

        void onEdgeDetected(int direction);
    }
    public final View view;
    public final Listener listener;
    public final SwipeDirectionMask lockState = new SwipeDirectionMask();
    public int touchSlop;
    public int edgeSize;
    public int flingThreshold;
    public SwipeScroller scroller;
    public final PointerTracker pointers = new PointerTracker();

    // Direction currently being dragged (0 if none)

    public int direction;
    // Whether a drag has been detected
    public boolean dragging;

    public float downX;
    public float downY;
    /**
     * -1 means that no pointer is active.
     */
    public int activePointerId = -1;

    public SwipeTouchHandler(View view, SwipeLayout.DragHandler listener) {
        this.view = view;
        this.listener = listener;
        Context ctx = view.getContext();
        touchSlop = ViewConfiguration.get(ctx).getScaledPagingTouchSlop();
        float density = ctx.getResources().getDisplayMetrics().density;
        // edgeSize is 25 dp and flingThreshold 400 dp, converted to pixels; at density 2.0 they
        // are 50 and 800.
        edgeSize = (int) (25 * density);
        flingThreshold = (int) (density * 400);
        scroller = new SwipeScroller(ctx);
    }


    public final void handleMove(MotionEvent me) {

        int count = me.getPointerCount();
        for (int i = 0; i < count; i++) {
            int id = me.getPointerId(i);
            // Each pointer id maps to one bit of pointerMask; id 3 gives the bit value 8.
            int bit = 1 << id;

            if ((pointers.pointerMask & bit) != 0) {
                float x = me.getX(i);
                float y = me.getY(i);
                // initialX and initialY are indexed by pointer id, not by the event's pointer
                // index i.
                float dx = x - ((float[]) pointers.initialX)[id];
                float dy = y - ((float[]) pointers.initialY)[id];

                // Horizontal movement is tested first, so a diagonal move past the slop on both
                // axes counts as horizontal. If the lock disallows that horizontal direction, the
                // pointer is skipped without checking the vertical axis.
                if (Math.abs(dx) > touchSlop) {
                    // Horizontal movement: right (2) or left (1), if allowed
                    final int lock = lockState.mask;

                    if ((lock & 2) != 0 && dx > 0) {
                        direction = 2;
                    } else if ((lock & 1) != 0 && dx < 0) {
                        direction = 1;
                    } else {
                        continue;
                    }

                } else if (Math.abs(dy) > touchSlop) {
                    // Vertical movement: down (8) or up (4), if allowed
                    final int lock = lockState.mask;

                    if ((lock & 8) != 0 && dy > 0) {
                        direction = 8;
                    } else if ((lock & 4) != 0 && dy < 0) {
                        direction = 4;
                    } else {
                        continue;
                    }

                } else {
                    continue;
                }

                // A later qualifying pointer overwrites direction and activePointerId, so the last
                // one in event order wins.
                dragging = true;

                // Track this pointer as the active one
                activePointerId = id;
            }
        }

        // dragging stays true once this method sets it, so onBegin and the parent request also run
        // on each later call.
        if (dragging) {
            listener.onBegin();

            View target = view;

            if (target != null) {
                ViewParent parent = target.getParent();

                // Keep parents from intercepting the rest of the gesture
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        }

    }
}
