/*
 * Slides a SwipeLayout vertically by distance over duration with an accelerating curve.
 * RemoveViewOnAnimationEnd receives the lifecycle, parent and layout to act when the animation
 * ends. If the lifecycle is already destroyed when run is called, nothing happens.
 */
package app.core;

import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.lifecycle.Lifecycle;

import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.widget.SwipeLayout;

public final class SlideOutAction implements Runnable {
  public final Lifecycle owner;
  public final SwipeLayout swipeLayout;
  public final float distance;
  public final long duration;
  public final ViewGroup parent;

  public SlideOutAction(Lifecycle owner, SwipeLayout swipeLayout, float distance, long duration, ViewGroup parent) {
    this.owner = owner;
    this.swipeLayout = swipeLayout;
    this.distance = distance;
    this.duration = duration;
    this.parent = parent;
  }

  @Override
  public final void run() {
    Lifecycle owner = this.owner;
    SwipeLayout swipeLayout = this.swipeLayout;
    float distance = this.distance;
    long duration = this.duration;
    ViewGroup parent = this.parent;

    // With a destroyed lifecycle the animation never starts, so no removal listener is attached
    // either.
    if (!LifecycleExtensionsKt.isDestroyed(owner)) {
      // Only the y delta changes, from 0 to distance: a distance of 300 shifts the layout 300
      // pixels down, and a negative value moves it up.
      Animation anim = new TranslateAnimation(0, 0, 0, distance);
      anim.setDuration(duration);
      // The motion starts slowly and speeds up toward the end.
      anim.setInterpolator(new AccelerateInterpolator());
      anim.setAnimationListener(new RemoveViewOnAnimationEnd(owner, parent, swipeLayout));
      swipeLayout.startAnimation(anim);
    }
  }
}
