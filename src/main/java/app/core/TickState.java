/*
 * Holds a counter and an attached flag, plus a TickRunnable bound to this state and the host.
 */
package app.core;

public final class TickState {

   public int count;
   public boolean isAttached;
   public final TickRunnable helper;


   public TickState(TickHost host) {
      this.helper = new TickRunnable(this, host);
   }
}
