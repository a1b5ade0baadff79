/*
 * Passes each touch event on a view to the owner's touch detector, when one is set, without
 * consuming the event.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public final class TouchForwarder implements View.OnTouchListener {
  public final TouchOwner owner;

  public TouchForwarder(TouchOwner owner) {
    this.owner = owner;
  }

  public boolean onTouch(View view, MotionEvent event) {
    TouchState state = owner.touchState;
    if (state != null) {
      state.detector.handle(event);
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
