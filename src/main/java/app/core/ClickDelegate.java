/*
 * Click listener that runs the owner target's action and then posts a unit event. When no target
 * is set, the click does nothing.
 */
package app.core;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
   public final Listener listener;

   public ClickDelegate(Listener listener) {
      this.listener = listener;
   }

   @Override
   public final void onClick(View v) {
      // The listener must be a ClickOwner; any other Listener fails this cast on each click.
      ClickTarget target = ((ClickOwner)this.listener).target;
      boolean hasTarget = false;
      if (target != null) {
         hasTarget = true;
      }

      if (hasTarget) {
         Action action = target.action;
         action.execute();
         target.events.post(UnitValue.INSTANCE);
      }
   }

   public interface Listener {}
}
