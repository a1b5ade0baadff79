/*
 * Animation listener that removes the given SwipeLayout from its container when the animation
 * ends, unless the lifecycle has reached DESTROYED. Start and repeat events are ignored.
 */
package app.core;

import android.view.ViewGroup;
import android.view.animation.Animation;

import eltatro.android.widget.SwipeLayout;

public final class RemoveViewOnAnimationEnd implements Animation.AnimationListener {
   /**
    * Queried only when the animation ends, so the check reflects the lifecycle state at that
    * moment rather than at construction.
    */
   public final androidx.lifecycle.Lifecycle lifecycleOwner;
   public final ViewGroup container;
   public final SwipeLayout swipeLayout;

   public RemoveViewOnAnimationEnd(androidx.lifecycle.Lifecycle lifecycle, ViewGroup container, SwipeLayout swipeLayout) {
      this.lifecycleOwner = lifecycle;
      this.container = container;
      this.swipeLayout = swipeLayout;
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      boolean alive;
      // Only DESTROYED blocks removal; every earlier state, including INITIALIZED and CREATED,
      // still removes the view.
      if(this.lifecycleOwner.getCurrentState() != androidx.lifecycle.Lifecycle.State.DESTROYED) {
         alive = true;
      } else {
         alive = false;
      }

      if(alive) {
         this.container.removeView(this.swipeLayout);
      }

   }
}
