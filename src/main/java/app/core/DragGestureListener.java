package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the gestures on a floating window's view into window moves and drag listener calls.
 */
public final class DragGestureListener implements GestureDetector.OnGestureListener {
    public final FloatingWindow window;
    public final FloatingWindow.TouchHandler handler;

    public DragGestureListener(FloatingWindow window, FloatingWindow.TouchHandler handler) {
        this.window = window;
        this.handler = handler;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The offset keeps the point under the finger where it was grabbed.
        handler.moved = false;
        handler.offsetX = window.layoutParams.x - (int) e.getRawX();
        handler.offsetY = window.layoutParams.y - (int) e.getRawY();
        if (handler.listener != null) {
            handler.listener.onDown(e);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        if (handler.listener != null) {
            handler.listener.onShowPress(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return handler.listener != null && handler.listener.onTap(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!handler.moved) {
            handler.moved = true;
            if (handler.listener != null) {
                handler.listener.onScrollStart(e2);
            }
        }
        window.moveToClamped((int) e2.getRawX() + handler.offsetX, (int) e2.getRawY() + handler.offsetY, true);
        if (handler.listener != null) {
            handler.listener.onDragMoved(e2);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (handler.listener != null) {
            handler.listener.onLongPress(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
