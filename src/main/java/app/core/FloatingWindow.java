/*
 * Manages an overlay view that is added straight to the WindowManager and has its own lifecycle:
 * CREATED while hidden, RESUMED while shown and DESTROYED after destroy. createView inflates
 * getLayoutRes into a FrameLayout container, measures the anchor view's insets and places the
 * window at getInitialPosition the first time. show and hide add and remove the container,
 * optionally through animations tracked as PendingTransition objects, so a show started during a
 * hide cancels it and the reverse. Every window registers in one shared OverlayManager, which
 * supplies the screen size and is dropped when the last window is destroyed. show and hide must
 * run on the main looper.
 */
package app.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleRegistry;

import eltatro.T2S.R;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.lifecycle.SyncLifecycleOwner;

import java.util.ArrayList;

import kotlin.ranges.RangesKt;
import java.util.List;

public abstract class FloatingWindow implements LifecycleOwner {

  /**
   * Shared by all windows; its WindowManager does every add, update and remove, and its screen
   * size seeds screenWidth and screenHeight.
   */
  public final OverlayManager      overlayManager;
  public final LifecycleRegistry   lifecycleRegistry;

  /**
   * The application context, wrapped in the theme when one is given, so inflated views take that
   * theme.
   */
  public       Context             context;
  public       LayoutInflater      inflater;
  /**
   * Lifecycle of the current inflated view, replaced on each inflation and nulled by destroy; its
   * attached flag is what isViewAttached reports.
   */
  public       SyncLifecycleOwner lifecycleOwner;
  /**
   * Built by createLayoutParams on the first createView and kept across hide and show, so the last
   * position survives a hide.
   */
  public       WindowManager.LayoutParams layoutParams;

  public FrameLayout      container;
  public View             contentView;
  /**
   * View whose offsets inside the container define bounds; all position math measures this view
   * rather than the whole container.
   */
  public View             anchorView;
  /**
   * Pixel distance from each edge of the container to the anchor view; window coordinates plus
   * left and top give the anchor's on-screen corner.
   */
  public Rect             bounds;
  public int              screenWidth;
  public int              screenHeight;
  public AnimationRunner showAnimation;
  public AnimationRunner hideAnimation;
  // set when the show transition is still running after it started
  public PendingTransition showTransition;
  // set when the hide transition is still running after it started
  public PendingTransition hideAnimationState;
  /**
   * True only while createView runs; destroy throws while it is set, for example when called from
   * onViewCreated.
   */
  public boolean                                  creating;
  /**
   * Set by destroy before teardown so that show and createView throw from then on.
   */
  public boolean                                  destroying;
  /**
   * Handlers whose views are attached to a window; hide sends a cancel to each one still dragging.
   */
  public ArrayList<FloatingWindow.TouchHandler> touchListeners;

  public FloatingWindow(Context context) {
    this(context, R.style.Theme_AppCompat_Light);
  }

  public FloatingWindow(Context context, int themeId) {
    // A theme id of 0 means no wrapper, just the application context.
    this.context = themeId != 0
                   ? new ContextThemeWrapper(context.getApplicationContext(), themeId)
                   : context.getApplicationContext();
    // The first window creates the shared manager; later windows reuse it until the last one is
    // destroyed and clears instance.
    OverlayManager manager = OverlayManager.instance;
    if (manager == null) {
      manager = new OverlayManager(this.context.getApplicationContext());
      OverlayManager.instance = manager;
    }
    manager.windows.add(this);
    overlayManager = manager;
    screenWidth = overlayManager.screenWidth;
    screenHeight = overlayManager.screenHeight;
    bounds = new Rect();
    lifecycleRegistry = new LifecycleRegistry(this);
    // Starting in CREATED means isShowing reports false until show.
    lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
  }

  public void onViewCreated(View view, SyncLifecycleOwner lifecycleOwner) {}

  public PointF getInitialPosition() {
    return new PointF(0.5F, 0.5F);
  }

  public void onPositionChanged(int x, int y, boolean isDragging) {}

  public final void computeBounds(View source) {
    anchorView = source;
    FrameLayout container = this.container;
    // Measures with the screen size as an upper limit and lays out at the origin, so child offsets
    // exist before the container is attached.
    container.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
      View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
    container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());

    bounds.setEmpty();
    View view = source;
    // sum the offsets of each view inside its parent up to the root
    while (true) {
      ViewParent parent = view.getParent();
      ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
      // The walk stops at the first parent that is not a ViewGroup, which is reached above the
      // container.
      if (group == null) {
        return;
      }
      // Example: anchor at left 8, right 192 in a 200-wide parent, which sits at left 4, right 204
      // in a 220-wide container, gives left 12 and right 8 + 16 = 24.
      bounds.left += view.getLeft();
      bounds.top += view.getTop();
      bounds.right += group.getWidth() - view.getRight();
      bounds.bottom += group.getHeight() - view.getBottom();
      view = group;
    }
  }

  public final boolean isShowing() {
    return lifecycleRegistry.getCurrentState() == Lifecycle.State.RESUMED;
  }

  public void show(boolean animated) {
    assertMainThread();
    if (LifecycleExtensionsKt.isDestroyed(lifecycleRegistry)) {
      throw new IllegalStateException("Destroyed");
    }
    if (destroying) {
      throw new IllegalStateException("Destroying");
    }
    // A second show while RESUMED does nothing, even during a show animation.
    if (isShowing()) {
      return;
    }
    // Inflates on first use and returns at once when the view is already attached.
    createView();
    FrameLayout container = this.container;
    WindowManager.LayoutParams layoutParams = this.layoutParams;
    PendingTransition pending = hideAnimationState;
    if (pending != null) {
      // a running hide transition keeps the view attached
      pending.running = false;
      pending.animation.cancel();
      hideAnimationState = null;
    } else {
      // With no hide running, the container is detached, so it is added with the stored params.
      overlayManager.windowManager.addView(container, layoutParams);
    }
    if (showAnimation != null && animated) {
      PendingTransition transition = new PendingTransition();
      // The end callback clears the transition once the show animation has run.
      AnimationRunner.AnimationHandle animation = showAnimation.start(contentView, () -> {
        transition.running = false;
        if (showTransition == transition) {
          showTransition = null;
        }
      });
      transition.animation = animation;
      // start may run the end callback before returning, leaving running false; only a transition
      // still running is stored.
      if (transition.running) {
        showTransition = transition;
      }
    }
    // The state becomes RESUMED at once, before any show animation ends.
    lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
  }

  public final boolean isViewAttached() {
    return lifecycleOwner != null && lifecycleOwner.attached;
  }

  public static void hide(FloatingWindow window) {
    window.hide(true, false);
  }

  public final void hide(boolean animated, boolean fromDestroy) {
    assertMainThread();
    if (!isShowing()) {
      // An animated hide of a hidden window leaves a pending hide to finish on its own.
      if (animated) return;
      // not showing: cancel a running hide transition and remove the view now
      PendingTransition transition = hideAnimationState;
      if (transition == null) return;
      transition.running = false;
      transition.animation.cancel();
      hideAnimationState = null;
      overlayManager.windowManager.removeView(container);
      onHidden();
      return;
    }
    // Hiding during a show animation cancels it; the attached view is removed below.
    PendingTransition transition = showTransition;
    if (transition != null) {
      transition.running = false;
      transition.animation.cancel();
      showTransition = null;
    }
    // send a cancel event to every handler still tracking a touch
    for (FloatingWindow.TouchHandler handler : getTouchListeners()) {
      if (!handler.dragging) continue;
      // The synthetic ACTION_CANCEL makes onTouch clear dragging and report onDragEnd and
      // onTouchEnd, since a dragging handler accepts non-down events.
      long now = SystemClock.uptimeMillis();
      MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
      cancelEvent.setSource(InputDevice.SOURCE_TOUCHSCREEN);
      handler.onTouch(handler.view, cancelEvent);
      cancelEvent.recycle();
    }
    if (hideAnimation != null && animated) {
      PendingTransition animationState = new PendingTransition();
      // The end callback removes the view once the exit animation has run.
      AnimationRunner.AnimationHandle animation = hideAnimation.start(contentView, () -> {
        animationState.running = false;
        // The identity check skips removal when show has already cancelled this transition and
        // kept the view attached.
        if (hideAnimationState == animationState) {
          hideAnimationState = null;
          overlayManager.windowManager.removeView(container);
          onHidden();
        }
      });
      animationState.animation = animation;
      if (animationState.running) {
        this.hideAnimationState = animationState;
      }
      // CREATED is set before the exit animation ends, so the window already counts as hidden;
      // updateLayout still applies moves while hideAnimationState is set.
      lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
      // If the animation ended inside start, hideAnimationState was never set, so the callback did
      // not remove the view and removal happens here.
      if (!animationState.running) {
        overlayManager.windowManager.removeView(container);
        onHidden();
      }
      return;
    }
    lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    overlayManager.windowManager.removeView(container);
    onHidden();
  }

  public final void moveTo(float relativeX, float relativeY) {
    createView();
    WindowManager.LayoutParams params = layoutParams;
    View view = anchorView;
    int maxX = screenWidth - view.getMeasuredWidth();
    int maxY = screenHeight - view.getMeasuredHeight();
    // Maps fractions from 0 to 1 onto the range where the anchor fits on screen, then subtracts
    // bounds so the anchor lands there. Example: screen 1080, anchor 280 wide, bounds.left 10,
    // fraction 0.5 gives 0.5 * 800 - 10 = 390.
    params.x = (int) (RangesKt.coerceIn(relativeX, 0F, 1F) * maxX) - bounds.left;
    params.y = (int) (RangesKt.coerceIn(relativeY, 0F, 1F) * maxY) - bounds.top;
    updateLayout(params);
    // Listeners get anchor coordinates, not container coordinates.
    onPositionChanged(params.x + bounds.left, params.y + bounds.top, false);
  }

  public final void moveToClamped(int x, int y, boolean isDragging) {
    createView();
    WindowManager.LayoutParams params = layoutParams;
    View view = anchorView;
    // a view larger than the screen is pinned to 0
    if (screenWidth >= view.getMeasuredWidth()) {
      // x is a container coordinate, so the range is shifted by bounds.left. Example: screen 1080,
      // anchor 280, left 10 gives -10 to 790, and 900 becomes 790.
      x = RangesKt.coerceIn(x, -bounds.left, screenWidth - view.getMeasuredWidth() - bounds.left);
    } else {
      x = 0;
    }
    if (screenHeight >= view.getMeasuredHeight()) {
      y = RangesKt.coerceIn(y, -bounds.top, screenHeight - view.getMeasuredHeight() - bounds.top);
    } else {
      y = 0;
    }
    params.x = x;
    params.y = y;
    updateLayout(params);
    onPositionChanged(params.x + bounds.left, params.y + bounds.top, isDragging);
  }

  /**
   * propagate layout params change if showing or hide transition is running
   */
  public final void updateLayout(WindowManager.LayoutParams params) {
    // While hidden, params are only stored; the next show adds the container with them.
    boolean shouldUpdate = isShowing() || hideAnimationState != null;
    if (shouldUpdate) {
      overlayManager.windowManager.updateViewLayout(container, params);
    }
  }

  public final float getRelativeX() {
    if (!isViewAttached()) {
      return 0F;
    }
    // The inverse of moveTo: anchor x over the free width, so 390 + 10 over 800 gives 0.5.
    float x = !isViewAttached() ? 0 : layoutParams.x + bounds.left;
    x /= (screenWidth - anchorView.getMeasuredWidth());
    return x;
  }

  public final float getRelativeY() {
    if (!isViewAttached()) {
      return 0F;
    }
    float x = !isViewAttached() ? 0 : layoutParams.y + bounds.top;
    x /= (screenHeight - anchorView.getMeasuredHeight());
    return x;
  }



  public final void createView() {
    if (LifecycleExtensionsKt.isDestroyed(lifecycleRegistry)) throw new IllegalStateException("Destroyed");
    if (destroying) throw new IllegalStateException("Destroying");
    // Later calls return here, which is why show, moveTo and moveToClamped can call this freely.
    if (isViewAttached()) return;
    creating = true;
    SyncLifecycleOwner lifecycleOwner = this.lifecycleOwner = new SyncLifecycleOwner(null, this);
    boolean newLayoutParams = false;
    if (layoutParams == null) {
      layoutParams = createLayoutParams();
      newLayoutParams = true;
    }
    FrameLayout container = this.container;
    if (container == null) {
      this.container = container = new FrameLayout(context.getApplicationContext());
      // A content size change moves the window back inside the screen.
      container.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        // Only a real size change re-clamps, so a container that grows near an edge moves back
        // onto the screen while same-size layouts pass by.
        if (isViewAttached() && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)) {
          moveToClamped(layoutParams.x, layoutParams.y, false);
        }
      });
    }
    LayoutInflater inflater = this.inflater;
    if (inflater == null) {
      this.inflater = inflater = LayoutInflater.from(context);
    }
    int layoutId = getLayoutRes();
    // Subclasses must override getLayoutRes; the default 0 throws here.
    if (layoutId == 0) {
      throw new IllegalArgumentException();
    }
    // The container is passed for layout params only; the view is added on the next line.
    View contentView = inflater.inflate(layoutId, container, false);
    this.contentView = contentView;
    container.addView(contentView);
    lifecycleOwner.moveToCreated();
    onViewCreated(contentView, lifecycleOwner);
    // An anchor chosen in onViewCreated through computeBounds is kept; otherwise the whole content
    // view is the anchor.
    if (anchorView == null) {
      computeBounds(contentView);
    }
    // Only the first inflation uses getInitialPosition; later ones keep the stored coordinates.
    if (newLayoutParams) {
      PointF initialPosition = getInitialPosition();
      moveTo(initialPosition.x, initialPosition.y);
    }
    lifecycleOwner.attach();
    // creating stays true until attach has run, so destroy throws anywhere in this sequence.
    creating = false;
  }

  public final void destroy() {
    // A second destroy returns here and does nothing.
    if (LifecycleExtensionsKt.isDestroyed(lifecycleRegistry)) {
      return;
    }
    destroying = true;
    if (creating) {
      throw new IllegalStateException("can't destroy view during creating");
    }
    if (!LifecycleExtensionsKt.isDestroyed(lifecycleRegistry) && isViewAttached()) {
      // A non-animated hide removes the container at once before the view references are dropped.
      hide(false, true);
      container = null;
      contentView = null;
      anchorView = null;
      bounds.setEmpty();
      // The view's lifecycle owner is destroyed before onDestroyed runs.
      lifecycleOwner.destroy();
      onDestroyed();
      lifecycleOwner = null;
    }
    onCreate();
    lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    // The last window destroyed unregisters the manager's configuration receiver and clears
    // instance, so the next window creates a new manager.
    OverlayManager manager = OverlayManager.instance;
    if (manager != null) {
      List<FloatingWindow> windows = manager.windows;
      windows.remove(this);
      if (windows.isEmpty()) {
        OverlayManager.ConfigChangeReceiver receiver = manager.receiver;
        manager.context.unregisterReceiver(receiver);
        OverlayManager.instance = null;
      }
    }
  }

  public void onHidden() {}

  public void onDestroyed() {}

  public void onCreate() {}

  public void attachDrag(View view, DragListener dragListener, boolean supportsLongPress) {
    attachTouchHandler(view, new FloatingWindow.TouchHandler(view, dragListener, supportsLongPress));
  }

  public final void attachTouchHandler(View view, FloatingWindow.TouchHandler handler) {
    view.setOnTouchListener(handler);
    // The attach callback will not fire for a view already attached, so it is listed here; from
    // then on the list holds the handler only while its view is attached.
    if (view.isAttachedToWindow()) {
      getTouchListeners().add(handler);
    }
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        getTouchListeners().add(handler);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        getTouchListeners().remove(handler);
      }
    });
  }

  public WindowManager.LayoutParams createLayoutParams() {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    // TYPE_APPLICATION_OVERLAY from API 26 on, TYPE_SYSTEM_ALERT before; both need the overlay
    // permission.
    params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                  WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                  WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    // Not focusable so key input stays with the window beneath, not touch modal so outside touches
    // pass through, and no layout limits so the container may extend past the screen edge.
    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                   | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                   | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    params.format = PixelFormat.TRANSPARENT;
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    // LEFT and TOP gravity make x and y the offset of the container's top-left corner from the
    // screen's, which the position math assumes.
    params.gravity = Gravity.LEFT | Gravity.TOP;
    return params;
  }

  public final List<TouchHandler> getTouchListeners() {
    ArrayList<TouchHandler> listeners = touchListeners;
    if (listeners == null) {
      this.touchListeners = listeners = new ArrayList<>();
    }
    return listeners;
  }

  public int getLayoutRes() { return 0; }

  /**
   * Takes a new display size (from OverlayManager after a configuration change).
   */
  public final void update(int width, int height) {
    // Does not move the window; the next moveTo or moveToClamped uses the new size.
    screenWidth = width;
    screenHeight = height;
  }

  private static void assertMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Not on the main thread");
    }
  }

  @Override
  public final LifecycleRegistry getLifecycle() {
    return lifecycleRegistry;
  }

  public interface DragListener {

    void onDragEnd(MotionEvent event);

    void onDragMoved(MotionEvent event);

    void onDown(MotionEvent event);

    void onLongPress(MotionEvent event);

    boolean onTap(MotionEvent event);

    void onScrollStart(MotionEvent event);

    void onShowPress(MotionEvent event);

    void onTouchEnd(MotionEvent event);

    void onTouchEvent(View view, MotionEvent event);
  }

  public static abstract class DragListenerAdapter implements FloatingWindow.DragListener {

    @Override
    public final void onScrollStart(MotionEvent event) {
    }

    @Override
    public final void onTouchEvent(View view, MotionEvent event) {
    }

    @Override
    public final void onDragMoved(MotionEvent event) {
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }
  }

  /**
   * Feeds one view's touches to a GestureDetector with a DragGestureListener and tracks each
   * gesture from ACTION_DOWN to ACTION_UP or ACTION_CANCEL.
   */
  public final class TouchHandler implements View.OnTouchListener {

    public final DragListener     listener;
    public final GestureDetector  gestureDetector;
    public final View view;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    public boolean                dragging;
    /**
     * Set by DragGestureListener on the first scroll of a gesture and reset on down.
     */
    public boolean                moved;
    /**
     * Finger position minus window position at down, in raw pixels.
     */
    public int                    offsetX;
    public int                    offsetY;

    public TouchHandler(View view, DragListener dragListener) {
      this.view = view;
      listener = dragListener;
      GestureDetector.OnGestureListener gestureListener = new DragGestureListener(FloatingWindow.this, this);
      gestureDetector = new GestureDetector(context, gestureListener);
    }

    public TouchHandler(View v, DragListener listener, LiveData<Boolean> supportsLongPress) {
      this(v, listener);
      // A non-null current value applies at once; the observer is registered only while the view
      // is attached and removed on detach.
      Boolean longPressEnabled = supportsLongPress.getValue();
      if (longPressEnabled != null) {
        gestureDetector.setIsLongpressEnabled(longPressEnabled);
      }
      Observer<Boolean> observer = gestureDetector::setIsLongpressEnabled;
      View owner = v;
      if (owner.isAttachedToWindow()) {
        supportsLongPress.observeForever(observer);
      }
      owner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
          supportsLongPress.observeForever(observer);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
          supportsLongPress.removeObserver(observer);
        }
      });
    }

    public TouchHandler(View view, DragListener dragListener, boolean supportsLongPress) {
      this(view, dragListener);
      gestureDetector.setIsLongpressEnabled(supportsLongPress);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
      // A gesture in progress keeps getting events after a hide, so its ending event still clears
      // dragging.
      boolean unhandledMove = event.getAction() != MotionEvent.ACTION_DOWN && dragging;
      if (!isShowing() && !unhandledMove) return false;

      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        dragging = true;
      } else if (!dragging) {
        // do not handle move event until action down
        return false;
      } else if (event.getAction() == MotionEvent.ACTION_UP ||
        event.getAction() == MotionEvent.ACTION_CANCEL) {
        dragging = false;
      }
      // dragging is updated before the detector sees the event.
      boolean handled = gestureDetector.onTouchEvent(event);
      if (listener != null) {
        listener.onTouchEvent(v, event);
        if (event.getAction() == MotionEvent.ACTION_UP ||
          event.getAction() == MotionEvent.ACTION_CANCEL) {
          // onDragEnd is reported only when the gesture scrolled at least once.
          if (moved) {
            listener.onDragEnd(event);
          }
          listener.onTouchEnd(event);
        }
      }
      return handled;
    }
  }

  /**
   * running starts true and the end callback sets it false; callers keep the object only while it
   * is still running.
   */
  public static final class PendingTransition {
    public AnimationRunner.AnimationHandle animation = null;
    public boolean running = true;
  }
}
