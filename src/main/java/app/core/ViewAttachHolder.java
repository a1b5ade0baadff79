/*
 * Ties an observer registration to a view's window attachment: attaching to the window adds this
 * holder as an observer, and detaching from the window removes it. detach clears the view
 * reference first, so calls after the first do nothing, then removes both the observer and the
 * attach listener.
 */
package app.core;

import android.view.View;

public abstract class ViewAttachHolder<T, L extends Lifecycle<T>> implements ValueObserver2<T>, View.OnAttachStateChangeListener, ViewCallbacks {

   public final L observer;
   public View attachedView;

   public ViewAttachHolder(View view, L observer) {
      this.observer = observer;
      attachedView = view;
   }

   @Override public final void detach() {
      View view = attachedView;
      if (view != null) {
         attachedView = null;
         observer.removeObserver(this);
         view.removeOnAttachStateChangeListener(this);
      }
   }

   @Override public final void onViewAttachedToWindow(View v) {
      observer.addObserver(this);
   }

   @Override public final void onViewDetachedFromWindow(View v) {
      observer.removeObserver(this);
   }

}
