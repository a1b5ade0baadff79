/*
 * A FrameLayout that lets the user drag either its topmost child or, in self-swipe mode, the
 * layout itself, and then either slides it back to rest or throws it off the edge of its bounding
 * parent. Touch events go to SwipeTouchHandler, which reports back through DragCallback: onBegin
 * picks the target, onRelease moves it, and onScroll or onEdgeDetected start a revert or swipe-out
 * on the shared OverScroller and set settling. computeScroll then steps that scroller every frame
 * through translateView. When the scroller finishes, it clears the target and tells listeners
 * onSwipeOut or onSwipeCancel, depending on the dismissing flag.
 */
package eltatro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import java.util.ArrayList;

import app.core.AppUtils3;
import app.core.FourArgFunction;
import app.core.Function0;
import app.core.InterceptEventCallback;
import app.core.LambdaBase;
import app.core.SwipeDirection;
import app.core.SwipeTouchHandler;
import app.core.TouchEventCallback;
import app.core.UnitValue;

public final class SwipeLayout extends FrameLayout {

    /**
     * This is the same object as dragHelper.direction, so changing its flags also changes what
     * onInterceptTouchEvent accepts.
     */
    public final SwipeDirection swipeDirection;

    /**
     * The view being moved. It is null between gestures, is set lazily by resolveTargetView, and
     * is cleared by computeScroll once a settle animation ends.
     */
    public View swipedView;

    /**
     * True while the running scroller animation throws the target out. computeScroll reads it to
     * choose between onSwipeOut and onSwipeCancel.
     */
    public boolean dismissing;

    /**
     * Set when a revert or swipe-out starts. computeScroll only fires end callbacks while it is
     * set, and clears it, so each animation reports its end once.
     */
    public boolean settling;

    public final ArrayList<SwipeListener> listeners;

    public final OverScroller scroller;

    public final SwipeTouchHandler dragHelper;

    /**
     * When true, the layout itself is translated instead of its last child.
     */
    public boolean selfSwipe;

    /**
     * Duration in milliseconds used by both revert and swipe-out animations.
     */
    public int revertDuration;

    public SwipeLayout(final Context context) {
        this(context, null);
    }

    public SwipeLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
        dragHelper = new SwipeTouchHandler(this, new DragCallback());
        swipeDirection = dragHelper.direction;
        // This default only survives when the attribute read below is negative, because
        // setRevertDuration ignores negative values. A missing attribute gives 0, which is stored
        // and then replaced by the platform medium animation time.
        revertDuration = 250;

        // Attributes are read by index into AppUtils3.SWIPE_ATTRS. Each direction flag defaults to
        // true, so with no attributes all four bits end up set (flags 15) and self-swipe is off.
        TypedArray a = context.obtainStyledAttributes(attrs, AppUtils3.SWIPE_ATTRS, defStyle, 0);
        selfSwipe = a.getBoolean(4, false);
        // Direction bits: 1 = left, 2 = right, 4 = up, 8 = down
        swipeDirection.flags = a.getBoolean(5, true) ? swipeDirection.flags | 4 : swipeDirection.flags & ~4;
        swipeDirection.flags = a.getBoolean(0, true) ? swipeDirection.flags | 8 : swipeDirection.flags & ~8;
        swipeDirection.flags = a.getBoolean(1, true) ? swipeDirection.flags | 1 : swipeDirection.flags & ~1;
        swipeDirection.flags = a.getBoolean(3, true) ? swipeDirection.flags | 2 : swipeDirection.flags & ~2;
        setRevertDuration(a.getInt(2, 0));
        if (revertDuration == 0) {
            setRevertDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        }

        // The TypedArray must not be touched after recycle, so every read happens above.
        a.recycle();

        listeners = new ArrayList<>();
    }


    public final int getRevertDuration() {
        return revertDuration;
    }

    /**
     * Negative values leave the previous duration in place. Zero is accepted and makes the
     * animations finish at once.
     */
    public final void setRevertDuration(int duration) {
        if (duration < 0) return;
        this.revertDuration = duration;
    }

    public final boolean getSelfSwipe() {
        return selfSwipe;
    }

    public final void setSelfSwipe(boolean selfSwipe) {
        this.selfSwipe = selfSwipe;
    }

    public final SwipeDirection getSwipeDirection() {
        return swipeDirection;
    }


    public static final int NO_DIRECTION = 0;

    /**
     * Picks a target only when none is held. Outside self-swipe mode it takes the last child,
     * which is drawn on top. With no children the target stays null and no listener is called.
     */
    public final void resolveTargetView() {
        if (swipedView == null) {
            View target = selfSwipe ? SwipeLayout.this : (getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null);
            if (target != null) {
                swipedView = target;
                for (SwipeListener listener : listeners) listener.onTargetSelected();
            }
        }
    }

    /**
     * Animates from the scroller's last position back to (0, 0). For example, a current position
     * of (120, 0) scrolls by (-120, 0). Setting settling makes computeScroll report onSwipeCancel
     * at the end.
     */
    public final void revert() {
        resolveTargetView();

        dismissing = false;
        settling = true;
        scroller.startScroll(scroller.getCurrX(), scroller.getCurrY(), -scroller.getCurrX(), -scroller.getCurrY(), revertDuration);
        postInvalidateOnAnimation();
    }

    /**
     * Clamps so the view can move at most fully off each side of its bounding parent. For a view
     * with left 100 and right 300 in a 400-wide parent, x is held to -300..300. When the view is
     * this layout, the bounds come from its own parent if that is a View, otherwise from itself,
     * and the clamped values are also stored in dragHelper.downX/downY.
     */
    public final void translateView(View view, float translationX, float translationY) {
        View parent = view == this ? (this.getParent() instanceof View ? (View) this.getParent() : null) : null,
                parentView = parent != null ? parent : this;

        float x = AppUtils3.coerceInFloat(translationX, -view.getRight(), parentView.getWidth() - view.getLeft()),
                y = AppUtils3.coerceInFloat(translationY, -view.getBottom(), parentView.getHeight() - view.getTop());

        if (view == this) {
            dragHelper.downX = x;
            dragHelper.downY = y;
        }
        view.setTranslationX(x);
        view.setTranslationY(y);

        // Listeners hear onSwiping once per call, after the new translation is applied.
        for (SwipeListener listener : listeners) {
            view.getTranslationX();
            view.getTranslationY();
            listener.onSwiping();
        }
    }

    @Override
    public final void computeScroll() {
        View target = swipedView;
        if (target != null) {
            // While the scroller runs, its integer position becomes the target's translation, and
            // another frame is requested.
            if (scroller.computeScrollOffset()) {
                translateView(target, (float) scroller.getCurrX(), (float) scroller.getCurrY());
                postInvalidateOnAnimation();
            } else {
                if (settling) {
                    // The target is cleared before the callbacks, so the next gesture resolves a
                    // fresh target.
                    swipedView = null;
                    settling = false;

                    if (dismissing) {
                        for (SwipeListener listener : listeners) {
                            listener.onSwipeOut();
                        }
                    } else {
                        for (SwipeListener listener : listeners) {
                            listener.onSwipeCancel();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        // With no direction enabled the layout never intercepts, and children keep every event.
        if (dragHelper.direction.flags == 0) {
            return false;
        }
        dragHelper.tracker.addMovement(event);
        dragHelper.touchDispatcher.dispatch(event, new InterceptEventCallback(dragHelper, event));
        // The dispatcher decides, from the event just fed to the velocity tracker, whether the
        // gesture now belongs to this layout.
        return dragHelper.intercepting;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // A disabled layout falls back to FrameLayout handling. Otherwise every event is consumed,
        // so the rest of the gesture keeps coming here.
        if (!this.isEnabled()) {
            return super.onTouchEvent(event);
        }

        dragHelper.tracker.addMovement(event);
        dragHelper.touchDispatcher.dispatch(event, new TouchEventCallback(dragHelper));
        return true;
    }

    /**
     * Captures the start translation. revert scrolls from that point to the origin and clears
     * dismissing, so the end is reported as a cancel.
     */
    private final class SwipeRevertAnimator extends LambdaBase implements Function0 {

        private final int startX;
        private final int startY;

        public SwipeRevertAnimator(final int startX, final int startY) {
            super(0);
            this.startX = startX;
            this.startY = startY;
        }

        public final void revert() {
            scroller.startScroll(startX, startY, -startX, -startY, getRevertDuration());
            dismissing = false;
        }

        @Override
        public Object invoke() {
            revert();
            return UnitValue.INSTANCE;
        }
    }

    /**
     * Scrolls by the given delta and marks dismissing, so computeScroll reports onSwipeOut when
     * the animation ends.
     */
    private final class SwipeOutAnimator extends LambdaBase implements FourArgFunction {

        public SwipeOutAnimator() {
            super(4);
        }

        public final void startSwipeOut(final int startX, final int startY, final int dx, final int dy) {
            scroller.startScroll(startX, startY, dx, dy, getRevertDuration());
            dismissing = true;
        }

        @Override
        public Object invoke(Object startX, Object startY, Object dx, Object dy) {
            this.startSwipeOut(((Number) startX).intValue(), ((Number) startY).intValue(), ((Number) dx).intValue(), ((Number) dy).intValue());
            return UnitValue.INSTANCE;
        }
    }

    /**
     * onSwiping follows each translateView, onTargetSelected follows resolveTargetView choosing a
     * view, and exactly one of onSwipeCancel or onSwipeOut fires when a settle animation ends.
     */
    public interface SwipeListener {

        void onSwiping();

        void onSwipeCancel();

        void onSwipeOut();

        void onTargetSelected();

    }

    public final class DragCallback implements SwipeTouchHandler.Listener {
        @Override
        public void onBegin() {
            // Any animation in flight is aborted and settling is cleared, so an interrupted settle
            // never fires its end callbacks. The down values are then seeded with the current
            // translation, so dragging continues from where the view sits.
            resolveTargetView();
            dismissing = false;
            settling = false;
            scroller.abortAnimation();
            View target = swipedView;
            if (target != null) {
                SwipeTouchHandler helper = dragHelper;
                float translationX = target.getTranslationX(), translationY = target.getTranslationY();
                helper.downX = translationX;
                helper.downY = translationY;
            }
        }

        @Override
        public void onScroll(final float transitionX, final float transitionY) {
            View parent = SwipeLayout.this,
                    target = swipedView == null ? parent : swipedView;
            if (target == parent) {
                ViewParent viewParent = parent.getParent();
                parent = (viewParent instanceof View) ? (View) viewParent : null;
                if (parent == null) parent = SwipeLayout.this;
            }

            int sw2 = target.getWidth() / 2,
                    x = (int) transitionX;
            // Horizontal thresholds are checked first, and a match skips the vertical checks. For
            // a 200-wide target at left 0, the left threshold is max(-200, -(0+100)) = -100. At
            // left 100 it is max(-200, -200) = -200.
            if ((getSwipeDirection().flags & 1) != 0 && transitionX < Math.max(-target.getWidth(), -(target.getLeft() + sw2))) {
                onEdgeDetected(1);
            } else if ((getSwipeDirection().flags & 2) != 0 && transitionX > Math.min(target.getWidth(), parent.getWidth() - target.getRight() + sw2)) {
                onEdgeDetected(2);
            } else {
                sw2 = target.getHeight() / 2;
                int y = (int) transitionY;
                if ((getSwipeDirection().flags & 4) != 0 && transitionY < Math.max(-target.getHeight(), -(target.getTop() + sw2))) {
                    onEdgeDetected(4);
                } else if ((getSwipeDirection().flags & 8) != 0 && transitionY > Math.min(target.getHeight(), parent.getHeight() - target.getBottom() + sw2)) {
                    onEdgeDetected(8);
                } else {
                    // No threshold was crossed, so the view scrolls from the given offset back to
                    // the origin as a cancel.
                    dismissing = false;
                    settling = true;
                    scroller.startScroll(x, y, -x, -y, getRevertDuration());
                    postInvalidateOnAnimation();
                }
            }
        }

        @Override
        public void onEdgeDetected(final int direction) {
            int distance;
            View parent = SwipeLayout.this,
                    target = swipedView;
            if (target != null) {
                if (target == parent) {
                    ViewParent viewParent = parent.getParent();
                    parent = (viewParent instanceof View) ? (View) viewParent : null;
                    if (parent == null) parent = SwipeLayout.this;
                }

                // The current translation is truncated to int. If it lies on the wrong side of the
                // origin for the requested direction, the view reverts instead of flying out.
                int x1 = (int) target.getTranslationX(),
                        y1 = (int) target.getTranslationY();

                SwipeOutAnimator animator = new SwipeOutAnimator();
                SwipeRevertAnimator revertAnimator = new SwipeRevertAnimator(x1, y1);
                switch (direction) {
                    case 1: // left
                        if (x1 >= 0) {
                            revertAnimator.revert();
                        } else {
                            // The scroll ends at x1 - right. For right 300 and x1 -210, the target
                            // would be at -510, which translateView clamps to -300, fully off the
                            // left edge.
                            distance = -target.getRight();
                            animator.startSwipeOut(x1, 0, distance, 0);
                        }
                        break;
                    case 2: // right
                        if (x1 <= 0) {
                            revertAnimator.revert();
                        } else {
                            distance = parent.getWidth() - target.getLeft();
                            animator.startSwipeOut(x1, 0, distance, 0);
                        }
                        break;
                    case 4: // up
                        if (y1 >= 0) {
                            revertAnimator.revert();
                        } else {
                            distance = -target.getBottom();
                            // The vertical cases start the scroll at x = 0, so any horizontal
                            // offset is dropped during the throw.
                            animator.startSwipeOut(0, y1, 0, distance);
                        }
                        break;
                    case 8: // down
                        if (y1 <= 0) {
                            revertAnimator.revert();
                        } else {
                            distance = parent.getHeight() - target.getTop();
                            animator.startSwipeOut(0, y1, 0, distance);
                        }
                        break;
                }
                // This is set after either branch, so computeScroll reports the end of whichever
                // animation started.
                settling = true;
                postInvalidateOnAnimation();
            }
        }

        @Override
        public void onRelease(final float xDown, final float yDown) {
            View target = swipedView;
            if (target != null) {
                // Moves the target straight to the given offset. translateView clamps it and
                // notifies listeners.
                translateView(target, xDown, yDown);
            }
        }
    }
}
