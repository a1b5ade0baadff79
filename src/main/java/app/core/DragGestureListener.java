/*
 * Turns a GestureDetector's callbacks into drags of a FloatingWindow and passes each gesture on to
 * the handler's optional DragListener. onDown records where the finger sits relative to the window
 * origin. Each later onScroll places the window at the raw finger position minus that offset
 * through moveToClamped, so the window follows the finger without jumping. The handler's moved
 * flag is reset on down and set on the first scroll, which lets TouchHandler report a drag end
 * only for gestures that moved.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

public final class DragGestureListener implements GestureDetector.OnGestureListener {

  public final FloatingWindow                  window;
  public final FloatingWindow.TouchHandler handler;

  /**
   * @param handler {@link #onDown(MotionEvent)} fills the handler's drag offsets
   */
  public DragGestureListener(FloatingWindow window, FloatingWindow.TouchHandler handler) {
    this.window = window;
    this.handler = handler;
  }

  @Override
  public final boolean onDown(MotionEvent e) {
    WindowManager.LayoutParams params = window.layoutParams;
    handler.moved = false;
    // Example: a finger at raw x 300 over a window at x 120 stores 180, so a later scroll to raw x
    // 350 puts the window at x 170.
    handler.offsetX = (int) (e.getRawX() - params.x);
    handler.offsetY = (int) (e.getRawY() - params.y);
    if (handler.listener != null) {
      handler.listener.onDown(e);
    }
    // if return false, following events will not received
    return true;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return false;
  }

  @Override
  public final void onLongPress(MotionEvent e) {
    if (handler.listener != null) {
      handler.listener.onLongPress(e);
    }
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // onScrollStart fires once per gesture, with the down event, before the first move is
    // reported.
    if (!handler.moved) {
      handler.moved = true;
      if (handler.listener != null) {
        handler.listener.onScrollStart(e1);
      }
    }
    if (handler.listener != null) {
      handler.listener.onDragMoved(e2);
    }
    int oldX = (int) (e2.getRawX() - handler.offsetX);
    int oldY = (int) (e2.getRawY() - handler.offsetY);
    window.moveToClamped(oldX, oldY, true);
    return true;
  }

  @Override
  public final void onShowPress(MotionEvent e) {
    if (handler.listener != null) {
      handler.listener.onShowPress(e);
    }
  }

  @Override
  public final boolean onSingleTapUp(MotionEvent e) {
    return handler.listener != null && handler.listener.onTap(e);
  }
}
