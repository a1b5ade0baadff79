/*
 * Applied to a VelocityTracker, it decides whether the active pointer's movement counts as a fling
 * toward an edge or as a plain scroll. Movement is measured along the handler's axis only, and the
 * lock flags decide which edges may fire.
 */
package app.core;

import android.view.MotionEvent;
import android.view.VelocityTracker;

public final class VelocityApplier implements Consumer {
    public final SwipeTouchHandler swipe;
    public final MotionEvent event;

    public VelocityApplier(SwipeTouchHandler swipe2, MotionEvent event2) {
        this.swipe = swipe2;
        this.event = event2;
    }


    @Override
    public final void apply(Object object) {
        SwipeTouchHandler swipe2 = this.swipe;
        MotionEvent motionEvent = this.event;
        VelocityTracker tracker = (VelocityTracker) object;
        int index = motionEvent.findPointerIndex(swipe2.activePointerId);
        float currentX = motionEvent.getX(index);
        float currentY = motionEvent.getY(index);
        // The recorded arrays are indexed by pointer id, not pointer index. The result is the
        // offset from the recorded position, adjusted by downX or downY.
        float deltaX = (currentX + swipe2.downX) - ((float[]) swipe2.pointers.xValues)[swipe2.activePointerId];
        float deltaY = (currentY + swipe2.downY) - ((float[]) swipe2.pointers.yValues)[swipe2.activePointerId];
        int direction = swipe2.direction;
        // Directions 1 and 2 are horizontal. The cross-axis delta is zeroed so only one axis
        // reaches the listener.
        boolean horizontal = (direction == 1) || (direction == 2);
        if (horizontal) {
            deltaY = 0.0f;
        } else {
            deltaX = 0.0f;
        }
        int edge;
        if (horizontal) {
            float velocityX = tracker.getXVelocity(swipe2.activePointerId);
            // A fling needs both distance past edgeSize and speed past flingThreshold. For
            // example, deltaX -80 with edgeSize 40 and velocityX -900 with threshold 500 gives
            // edge 1 if flag bit 1 is set, and 0 otherwise.
            if (Math.abs(deltaX) > swipe2.edgeSize && Math.abs(velocityX) > swipe2.flingThreshold) {
                if (velocityX > 0.0f) {
                    edge = (2 & swipe2.lockState.flags) != 0 ? 2 : 0;
                } else {
                    edge = (1 & swipe2.lockState.flags) != 0 ? 1 : 0;
                }
            } else {
                edge = 0;
            }
        } else {
            float velocityY = tracker.getYVelocity(swipe2.activePointerId);
            if (Math.abs(deltaY) > swipe2.edgeSize && Math.abs(velocityY) > swipe2.flingThreshold) {
                if (velocityY > 0.0f) {
                    edge = (8 & swipe2.lockState.flags) != 0 ? 8 : 0;
                } else {
                    edge = (4 & swipe2.lockState.flags) != 0 ? 4 : 0;
                }
            } else {
                edge = 0;
            }
        }
        SwipeTouchHandler.Listener listener = swipe2.listener;
        // Edge 0 covers a slow move, a short move or an edge whose flag is clear, and each of
        // these reports a scroll instead.
        if (edge != 0) {
            listener.onEdgeDetected(edge);
        } else {
            listener.onScroll(deltaX, deltaY);
        }
    }
}
