/*
 * Animation listener that clears the animation from its image view when the animation ends; start
 * and repeat events are ignored.
 */
package app.core;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class ClearAnimationListener implements Animation.AnimationListener {
  public final ImageView imageView;

  public ClearAnimationListener(ImageView imageView) {
    this.imageView = imageView;
  }

  public void onAnimationStart(Animation animation) {
  }

  public void onAnimationEnd(Animation animation) {
    // clearAnimation detaches the finished animation, so the view stops holding it.
    this.imageView.clearAnimation();
  }

  public void onAnimationRepeat(Animation animation) {
  }
}
