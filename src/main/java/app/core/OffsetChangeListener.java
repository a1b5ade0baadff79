/*
 * Receives offset changes and pushes the top-left corner of the new bounds into the controller's
 * current state. It moves the position tracker and updates the offset state's left and top,
 * skipping whichever of the two is null.
 */
package app.core;

import android.graphics.Rect;

public final class OffsetChangeListener implements OffsetListener {
   public final AdController host;

   public OffsetChangeListener(AdController host) {
      this.host = host;
   }

   @Override
   public final void onOffsetChanged(OffsetInfo info) {
      AdState state = this.host.getState();
      Rect bounds = info.bounds;
      int left = bounds.left;
      int top = bounds.top;
      PositionTracker tracker = state.positionTracker;
      if(tracker != null) {
         tracker.moveTo(left, top);
      }

      OffsetState offsetState = state.offsetState;
      if(offsetState != null) {
         // Both coordinates are written under one lock, so a reader holding the lock never sees a
         // new left paired with an old top.
         synchronized(offsetState.lock) {
            offsetState.left = left;
            offsetState.top = top;
         }
      }
   }
}
