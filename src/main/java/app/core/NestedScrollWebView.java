/*
 * WebView that acts as a nested-scrolling child, so an enclosing container can share its vertical
 * scrolling. onTouchEvent claims moves past slop, then hands each event to touchHandler, either
 * directly or through PointerTracker. touchHandler turns drags into deltas, offers them to the
 * parent first and stashes the rest in pendingOffset. WebView's overScrollBy applies that rest,
 * splits it at the scroll range and dispatches the leftover to the parent. On lift, the tracked
 * velocity is offered as a nested fling, and overscroll without touch opens a type 1 nested scroll
 * that a delayed token check ends.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    /**
     * Copy of the latest dragging MOVE event, kept until overScrollBy feeds it to the velocity
     * tracker; it is recycled whenever it is replaced or cleared.
     */
    public MotionEvent lastOverScrollEvent;
    /**
     * Y of the last handled pointer position, shifted by what the nested parent consumed so that
     * the next delta does not count it twice.
     */
    public int lastMotionY;
    /**
     * Number of pointers down as counted by the handler; it is 0 between gestures.
     */
    public int activePointers = 0;
    /**
     * Drag delta left over after the parent's pre-scroll. While hasPendingOffset is set, the next
     * overScrollBy uses this value in place of its own deltaY and clears the flag.
     */
    public int pendingOffset;
    public boolean hasPendingOffset;
    public boolean isDragging;
    public boolean isFlinging;
    public boolean nestedOverScrollEnabled;
    public boolean multiTouchNestedScroll;
    /**
     * Snapshot of multiTouchNestedScroll taken on each ACTION_DOWN, so a change to the setting
     * only applies from the next gesture.
     */
    public boolean multiTouchScrollActive;
    /**
     * True while a type 1 nested scroll started by overscroll is open; every path that clears this
     * flag also stops that scroll.
     */
    public boolean overScrollPending;
    /**
     * Incremented on each overScrollBy call while nested overscroll is on; a reset task only acts
     * if no newer call has changed it.
     */
    public int overScrollToken;
    public final NestedScrollingHelper nestedScrollHelper;
    /**
     * Scratch arrays reused for every nested dispatch, so no array is allocated per move.
     */
    public final int[] scrollConsumed = new int[2];
    public final int[] scrollOffset = new int[2];
    /**
     * Largest leftover distance passed to a type 1 parent; the constructor sets it to 96 dp
     * converted to pixels.
     */
    public final int overScrollLimit;
    public final float minFlingVelocity;
    public final float maxFlingVelocity;
    public final Consumer touchHandler;
    public final TouchTracker touchTracker;
    public final int touchSlop;
    public VelocityTracker velocityTracker;

    public NestedScrollWebView(Context context) {
        // Mask 6 sets both bits, so attrs is dropped and the web view style attribute is used.
        this(context, null, 0, 6, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs but still uses the web view style attribute.
        this(context, attrs, 0, 4, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, new NestedScrollingHelper());
    }

    private NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, NestedScrollingHelper nestedScrollHelper) {
        super(context, attrs, defStyleAttr);
        this.nestedScrollHelper = nestedScrollHelper;
        // The delegate must be attached before setNestedScrollingEnabled below, because that
        // method forwards to it.
        nestedScrollHelper.delegate = new NestedScrollDelegate(this);
        ViewConfiguration config = ViewConfiguration.get(getContext());
        this.touchSlop = config.getScaledTouchSlop();
        this.minFlingVelocity = (float) config.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = (float) config.getScaledMaximumFlingVelocity();
        // multiTouchNestedScroll is still false at this point; onTouchEvent refreshes this copy on
        // each ACTION_DOWN.
        this.multiTouchScrollActive = this.multiTouchNestedScroll;
        setNestedScrollingEnabled(true);
        this.touchTracker = new TouchTracker();
        this.touchHandler = new Consumer() {

            @Override
            public final void apply(Object value) {
                MotionEvent event = (MotionEvent) value;

                switch (event.getActionMasked()) {
                    // ACTION_DOWN starts a fresh gesture: any lingering overscroll session is
                    // closed, the starting Y is recorded, and a vertical (axis 2) type 0 nested
                    // scroll begins.
                    case 0: {
                        activePointers = 1;
                        isDragging = false;
                        if (overScrollPending) {
                            overScrollPending = false;
                            stopNestedScrollType(1);
                        }
                        lastMotionY = (int) event.getY();
                        nestedScrollHelper.delegate.startScroll(2, 0);
                        isFlinging = false;
                        VelocityTracker tracker = velocityTracker;
                        if (tracker == null) {
                            return;
                        }
                        tracker.clear();
                        return;
                    }
                    // On ACTION_UP or ACTION_CANCEL, velocity is measured in pixels per second and
                    // capped at the system maximum. If it exceeds the minimum and the parent
                    // declines the pre-fling, the negated velocity is flung, because content moves
                    // opposite to the finger; a finger moving down at 2000 px/s sends -2000. All
                    // gesture state is then reset and the type 0 nested scroll is stopped.
                    case 1:
                    case 3: {
                        VelocityTracker tracker = velocityTracker;
                        if (tracker != null) {
                            tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                            float velocityY = tracker.getYVelocity();
                            if (Math.abs(velocityY) > minFlingVelocity && !dispatchNestedPreFling(0.0f, -velocityY)) {
                                isFlinging = true;
                                dispatchNestedFling(0.0f, -velocityY, false);
                            }
                            VelocityTracker current = velocityTracker;
                            if (current != null) {
                                current.recycle();
                                velocityTracker = null;
                            }
                        }
                        MotionEvent motionEvent = lastOverScrollEvent;
                        if (motionEvent != null) {
                            motionEvent.recycle();
                        }
                        lastOverScrollEvent = null;
                        stopNestedScrollType(0);
                        isDragging = false;
                        activePointers = 0;
                        return;
                    }
                    case 2: {
                        // ACTION_MOVE is only followed with one pointer down or in multi-touch
                        // mode. A drag starts once Y has moved more than touchSlop from
                        // lastMotionY; in multi-touch mode this also marks the tracker as moved
                        // and stops the parent from intercepting.
                        if (multiTouchScrollActive || activePointers == 1) {
                            int y = (int) event.getY();
                            if (!isDragging
                                    && Math.abs(lastMotionY - y) > touchSlop) {
                                TouchTracker tracker = touchTracker;
                                if (multiTouchScrollActive) {
                                    tracker.hasMoved = true;
                                    ViewParent parent = getParent();
                                    if (parent != null) {
                                        parent.requestDisallowInterceptTouchEvent(true);
                                    }
                                }
                                isDragging = true;
                            }
                            if (isDragging) {
                                // deltaY is positive when the finger moves up: a move from 500 to
                                // 470 gives 30.
                                int deltaY = lastMotionY - y;
                                lastMotionY = y;
                                int[] offset = scrollOffset;
                                int[] consumed = scrollConsumed;
                                // The values in the shared arrays are subtracted from deltaY and
                                // lastMotionY only when the pre-scroll dispatch returns true.
                                if (nestedScrollHelper.delegate.dispatchPreScroll(0, deltaY, 0, offset, consumed)) {
                                    deltaY -= scrollOffset[1];
                                    lastMotionY -= scrollConsumed[1];
                                }
                                // The remainder waits for overScrollBy. The event is copied with
                                // obtain because the framework may reuse the original after
                                // dispatch.
                                hasPendingOffset = true;
                                pendingOffset = deltaY;
                                MotionEvent motionEvent = lastOverScrollEvent;
                                if (motionEvent != null) {
                                    motionEvent.recycle();
                                }
                                lastOverScrollEvent = MotionEvent.obtain(event);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // ACTION_POINTER_DOWN: in single-touch mode a second finger abandons the
                    // current drag and its velocity data; the pointer count rises in both cases.
                    case 5: {
                        if (activePointers == 1 && !multiTouchScrollActive) {
                            VelocityTracker tracker = velocityTracker;
                            if (tracker != null) {
                                tracker.recycle();
                                velocityTracker = null;
                            }
                            MotionEvent motionEvent = lastOverScrollEvent;
                            if (motionEvent != null) {
                                motionEvent.recycle();
                            }
                            lastOverScrollEvent = null;
                            isDragging = false;
                            ++activePointers;
                            return;
                        }
                        ++activePointers;
                        return;
                    }
                    // ACTION_POINTER_UP: when one finger remains in single-touch mode, dragging
                    // restarts from that finger's Y, so the content does not jump.
                    case 6: {
                        --activePointers;
                        if (activePointers == 1 && !multiTouchScrollActive) {
                            isDragging = false;
                            if (overScrollPending) {
                                overScrollPending = false;
                                stopNestedScrollType(1);
                            }
                            int pointerIndex;
                            // With two pointers, the remaining one is the pointer that is not
                            // lifting: action index 0 selects index 1, and any other index selects
                            // 0. Debug builds treat any other pointer count as an assertion
                            // failure; release builds fall back to index 0.
                            if (event.getPointerCount() == 2) {
                                pointerIndex = event.getActionIndex() != 0 ? 0 : 1;
                            } else if (BuildConfig.DEBUG) {
                                throw new AssertionError();
                            } else {
                                pointerIndex = 0;
                            }
                            lastMotionY = (int) event.getY(pointerIndex);
                            isFlinging = false;
                            VelocityTracker tracker = velocityTracker;
                            if (tracker != null) {
                                tracker.clear();
                            }
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
        };
        this.overScrollLimit = (int) DensityUtils.dpToPx(context, 96.0f);
    }

    // Default-argument bridge: mask bit 2 drops attrs, mask bit 4 uses the web view style.
    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, EmptyHolder4 marker) {
        this(context,
                (defaultsMask & 2) != 0 ? null : attrs,
                (defaultsMask & 4) != 0 ? android.R.attr.webViewStyle : defStyleAttr);
    }

    // Default-argument bridge: mask bit 2 drops attrs, mask bit 4 uses the web view style.
    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, NestedScrollingHelper nestedScrollHelper, int defaultsMask, EmptyHolder4 marker) {
        this(context,
                (defaultsMask & 2) != 0 ? null : attrs,
                (defaultsMask & 4) != 0 ? android.R.attr.webViewStyle : defStyleAttr,
                nestedScrollHelper);
    }

    /**
     * Creates the tracker lazily; it is released on lift, or on a second finger in single-touch
     * mode, and created again on demand.
     */
    private VelocityTracker getVelocityTracker() {
        VelocityTracker tracker = velocityTracker;
        if (tracker == null) {
            VelocityTracker created = VelocityTracker.obtain();
            velocityTracker = created;
            tracker = created;
        }
        return tracker;
    }

    /**
     * In this class, type 1 is used for the overscroll session and type 0 for touch drags.
     */
    public final void stopNestedScrollType(int type) {
        nestedScrollHelper.delegate.stopScroll(type);
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.delegate.dispatchFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.delegate.dispatchPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Always passes type 0 to the delegate.
        return nestedScrollHelper.delegate.dispatchPreScroll(dx, dy, 0, consumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.delegate.dispatchScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public final boolean getEnabledNestedScrollDuringMultiTouching() {
        return multiTouchNestedScroll;
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return nestedScrollHelper.delegate.hasScrollingParent(0);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.delegate.scrollingEnabled;
    }

    /**
     * Returns true for every event so the view keeps receiving the whole gesture, while each event
     * still reaches WebView's own handling afterwards.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        TouchTracker touchTracker = this.touchTracker;
        touchTracker.getClass();
        switch (event.getActionMasked()) {
            case 0:
                // Picks up the current multi-touch setting at the start of each gesture.
                multiTouchScrollActive = getEnabledNestedScrollDuringMultiTouching();
                touchTracker.hasMoved = false;
                break;
            case 2:
                // In single-touch mode, the first MOVE that goes beyond touchSlop on either axis
                // from the pointer's recorded down position claims the gesture from the parent.
                // The down position is looked up by pointer id in PointerTracker arrays, which are
                // created on first use.
                if (!multiTouchScrollActive && !touchTracker.hasMoved) {
                    int pointerIndex = event.getActionIndex();
                    int pointerId = event.getPointerId(pointerIndex);
                    PointerTracker pointers = touchTracker.pointerCoords;
                    if (pointers == null) {
                        pointers = new PointerTracker();
                        touchTracker.pointerCoords = pointers;
                    }
                    float trackedDownX = ((float[]) pointers.downX)[pointerId];
                    PointerTracker yPointers = touchTracker.pointerCoords;
                    if (yPointers == null) {
                        yPointers = new PointerTracker();
                        touchTracker.pointerCoords = yPointers;
                    }

                    float trackedDownY = ((float[]) yPointers.downY)[pointerId];
                    if (Math.abs(trackedDownX - event.getX(pointerIndex)) > (float) this.touchSlop || Math.abs(trackedDownY - event.getY(pointerIndex)) > (float) this.touchSlop) {
                        touchTracker.hasMoved = true;
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }

        }
        // In multi-touch mode the raw event goes straight to the handler; otherwise
        // PointerTracker.handle receives the event together with the handler.
        if (multiTouchScrollActive) {
            touchHandler.apply(event);
        } else {
            PointerTracker pointers = touchTracker.pointerCoords;
            if (pointers == null) {
                pointers = new PointerTracker();
                touchTracker.pointerCoords = pointers;
            }
            pointers.handle(event, touchHandler);
        }
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // A stashed drag remainder replaces deltaY, so the amount the parent already pre-consumed
        // is not scrolled again.
        if (hasPendingOffset) {
            hasPendingOffset = false;
            deltaY = pendingOffset;
        }

        // While nested overscroll is enabled, overscroll with no finger down and no nested fling
        // opens a type 1 session. Each such call posts a 200 ms reset that carries the new token,
        // so the session ends 200 ms after the last call. Overscroll during a touch or a fling
        // closes any open session instead.
        if (nestedOverScrollEnabled) {
            overScrollToken++;
            if (activePointers == 0 && !isFlinging) {
                if (!overScrollPending) {
                    overScrollPending = true;
                    nestedScrollHelper.delegate.startScroll(2, 1);
                }

                postDelayed(new OverScrollResetTask(overScrollToken), 200L);
            } else if (overScrollPending) {
                overScrollPending = false;
                stopNestedScrollType(1);
            }
        }
        // Splits the move at the scroll range. With scrollY 900, range 1000 and deltaY 150, the
        // target 1050 gives consumedY 100 and unconsumedY 50. With scrollY 20 and deltaY -50,
        // consumedY is -20 and unconsumedY stays -30. Inside the range, the whole delta is
        // consumed.
        int unconsumedY = scrollY + deltaY;
        int consumedY;
        if (unconsumedY > scrollRangeY) {
            consumedY = scrollRangeY - scrollY;
            unconsumedY -= scrollRangeY;
        } else if (unconsumedY < 0) {
            consumedY = -scrollY;
        } else {
            unconsumedY = 0;
            consumedY = deltaY;
        }
        // The leftover goes out as type 0 when a type 0 parent exists and either one pointer is
        // down or multi-touch mode is on. Otherwise it goes only to a type 1 parent, clamped to
        // plus or minus overScrollLimit, so a leftover of 500 with a limit of 288 sends 288.
        boolean expanded = nestedScrollHelper.delegate.hasScrollingParent(0);
        if (expanded) {
            expanded = (multiTouchScrollActive || activePointers == 1);
        }
        if (expanded || nestedScrollHelper.delegate.hasScrollingParent(1)) {
            if (!expanded) {
                unconsumedY = Ranges.coerceIn(unconsumedY, -overScrollLimit, overScrollLimit);
            }

            int[] offset = scrollOffset;
            int[] consumed = scrollConsumed;
            nestedScrollHelper.delegate.dispatchScrollOfType(0, consumedY, 0, unconsumedY, consumed, expanded ? 0 : 1, offset);
            // Removes the parent's consumed share from lastMotionY, so the next drag delta
            // excludes it.
            lastMotionY = lastMotionY - scrollConsumed[1];
        }
        MotionEvent motionEvent = lastOverScrollEvent;
        // When the page itself scrolled, the velocity history is cleared; otherwise the saved drag
        // event is added. As a result, the lift velocity reflects only moves the page could not
        // absorb.
        if (deltaY != 0 && consumedY != 0) {
            VelocityTracker tracker = velocityTracker;
            if (tracker != null) {
                tracker.clear();
            }
        } else if (motionEvent != null) {
            getVelocityTracker().addMovement(motionEvent);
        }

        if (motionEvent != null) {
            motionEvent.recycle();
            lastOverScrollEvent = null;
        }

        // super receives deltaY after any stashed remainder has replaced it.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Takes effect from the next ACTION_DOWN, when onTouchEvent copies the value.
     */
    public final void setEnabledNestedScrollDuringMultiTouching(boolean value) {
        multiTouchNestedScroll = value;
    }

    public final void setNestedOverScrollEnabled(boolean enabled) {
        nestedOverScrollEnabled = enabled;
        // Turning the setting off closes an open overscroll session at once rather than waiting
        // for the reset task.
        if (!enabled && overScrollPending) {
            overScrollPending = false;
            stopNestedScrollType(1);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.delegate.setScrollingEnabled(enabled);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        // Wraps the listener so long clicks are swallowed during a drag; passing null clears the
        // listener.
        super.setOnLongClickListener(listener != null ? new LongClickWrapper(listener) : null);
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        return nestedScrollHelper.delegate.startScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll() {
        nestedScrollHelper.delegate.stopScroll(0);
    }

    public class LongClickWrapper implements View.OnLongClickListener {
        public final View.OnLongClickListener delegate;

        public LongClickWrapper(View.OnLongClickListener listener) {
            this.delegate = listener;
        }

        @Override
        public boolean onLongClick(View v) {
            // While dragging, the long click is reported as handled without calling the wrapped
            // listener.
            return (isDragging) || delegate.onLongClick(v);
        }
    }

    /**
     * Per-view touch state: hasMoved marks a gesture already claimed from the parent, and
     * pointerCoords holds the recorded down positions.
     */
    public final class TouchTracker {
        public boolean hasMoved;
        public PointerTracker pointerCoords;
    }

    public final class OverScrollResetTask implements Runnable {
        public final int token;

        public OverScrollResetTask(int token) {
            this.token = token;
        }

        @Override
        public void run() {
            // Acts only if no overScrollBy call has run since this task was posted and the session
            // is still open.
            if (overScrollToken == token && overScrollPending) {
                overScrollPending = false;
                stopNestedScrollType(1);
            }
        }
    }
}
