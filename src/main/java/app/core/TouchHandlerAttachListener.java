/*
 * Follows a view's attach and detach callbacks and changes the floating window's touchListeners
 * collection in step with them. The view, the window and both handlers are fixed at construction.
 * The handler added on attach and the one removed on detach are passed separately.
 */
package app.core;

import android.view.View;

/**
 * Keeps the handler listed in the window's touchListeners only while its view is attached.
 */
public final class TouchHandlerAttachListener implements View.OnAttachStateChangeListener {

  public final View                        view;
  public final FloatingWindow window;
  public final FloatingWindow.TouchHandler         attachHandler;
  public final FloatingWindow.TouchHandler         detachHandler;

  public TouchHandlerAttachListener(View view, FloatingWindow window, FloatingWindow.TouchHandler attachHandler, FloatingWindow.TouchHandler detachHandler) {
    this.view = view;
    this.window = window;
    this.attachHandler = attachHandler;
    this.detachHandler = detachHandler;
  }

  @Override
  public final void onViewAttachedToWindow(View v) {
    // The view system calls this on every attach, and that can happen many times in the view's
    // life as it is removed and added again.
    window.getTouchListeners().add(attachHandler);
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
    window.getTouchListeners().remove(detachHandler);
  }
}
