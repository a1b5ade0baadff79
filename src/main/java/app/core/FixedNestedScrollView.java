/*
 * RecyclerView subclass that joins nested scrolling and, when snapHelper is set, lets the snap
 * helper claim part of each nested pre-scroll before the parent class handles the rest. Nested
 * scroll callbacks set nestedScrollReceived and a touch down clears it. With
 * tryFixNestedScrollViewIssue on, that flag helps decide whether claimed scroll is applied with
 * the target or to this view alone. When a new touch goes down while the list is settling,
 * snapping is switched off around the parent class's interception check.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FixedNestedScrollView extends NestedScrollRecyclerView {
    /**
     * When null, nested pre-scroll goes straight to the parent class and interception is not
     * changed.
     */
    public CenterSnapHelper snapHelper;
    /**
     * When true, claimed scroll uses the target only if a nested scroll callback arrived since the
     * last touch down.
     */
    public boolean tryFixNestedScrollViewIssue;
    /**
     * Set by each nested scroll callback and cleared on each ACTION_DOWN in dispatchTouchEvent.
     */
    public boolean nestedScrollReceived;

    @Override
    public final void onNestedScroll(View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Each of the three nested scroll overrides records the callback and then defers fully to
        // the parent class.
        this.nestedScrollReceived = true;
        super.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public final void onNestedScrollConsumed(View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        this.nestedScrollReceived = true;
        super.onNestedScrollConsumed(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override
    public final void onNestedScrollTyped(View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        this.nestedScrollReceived = true;
        super.onNestedScrollTyped(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public final void onNestedPreScrollTyped(int dx, int dy, int type, View target, int[] consumed) {
        if (snapHelper == null) {
            super.onNestedPreScrollTyped(dx, dy, type, target, consumed);
            return;
        }
        // Distance the snap helper wants for this delta. If it is null or zero on both axes,
        // nothing is claimed and the whole delta goes to the parent class.
        int[] calculateScrollDistance = snapHelper.calculateScrollDistance(dx, dy);
        if (calculateScrollDistance != null && (calculateScrollDistance[0] != 0 || calculateScrollDistance[1] != 0)) {
            int consumedY;
            // An axis is claimed only when the delta and the snap distance share a sign, capped at
            // the smaller size. For example, dx 30 with distance 12 claims 12, dx -30 with -12
            // claims -12, and dx 30 with -12 claims 0.
            int consumedX = (dx <= 0 || calculateScrollDistance[0] <= 0) ? (dx >= 0 || calculateScrollDistance[0] >= 0) ? 0 : Math.max(dx, calculateScrollDistance[0]) : Math.min(dx, calculateScrollDistance[0]);
            if (dy <= 0 || calculateScrollDistance[1] <= 0) {
                consumedY = (dy >= 0 || calculateScrollDistance[1] >= 0) ? 0 : Math.max(dy, calculateScrollDistance[1]);
            } else {
                consumedY = Math.min(dy, calculateScrollDistance[1]);
            }
            // Type 1 is the non-touch nested scroll type, so listeners are told that a
            // fling-driven scroll is under way.
            if (type == 1) {
                getScrollStateListenerManager().notifyNonTouchScroll();
            }
            // While a nested dispatch is running the scroll is queued, otherwise it runs on the next frame.
            Runnable scrollAction;
            // Scroll relative to the target is used only while a nested dispatch runs and, with
            // the fix flag on, only after a nested scroll callback since the last touch down;
            // otherwise the view scrolls itself.
            if ((!this.tryFixNestedScrollViewIssue || this.nestedScrollReceived) && this.dispatchingNestedScroll) {
                scrollAction = () -> NestedScrollRecyclerView.scrollWithTarget(target, this, consumedX, consumedY);
            } else {
                scrollAction = () -> NestedScrollRecyclerView.scrollSelf(this, consumedX, consumedY);
            }
            if (this.dispatchingNestedScroll) {
                this.pendingScrollActions.add(scrollAction);
            } else {
                postOnAnimation(scrollAction);
            }
            // Cleared so the parent class reports only what it takes from the remaining delta.
            consumed[0] = 0;
            consumed[1] = 0;
            int remainingY = dy - consumedY;
            // The parent class sees only the part not claimed; for example, dy 30 with 12 claimed
            // passes 18.
            super.onNestedPreScrollTyped(dx - consumedX, remainingY, type, target, consumed);
            // Claimed amounts are added back so the caller sees the total consumed; for example,
            // 12 claimed plus 18 taken by the parent class reports 30.
            consumed[0] += consumedX;
            consumed[1] += consumedY;
            return;
        }
        super.onNestedPreScrollTyped(dx, dy, type, target, consumed);
    }

    /**
     * The shorter constructors chain down with a null attribute set, a zero style and
     * attachSnapHelper true.
     */
    public FixedNestedScrollView(Context context) {
        this(context, null);
    }

    public FixedNestedScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FixedNestedScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, true);
    }

    public FixedNestedScrollView(Context context, AttributeSet attributeSet, int defStyleAttr, boolean attachSnapHelper) {
        super(context, attributeSet, defStyleAttr);
        if (attachSnapHelper) {
            // A new CenterSnapHelper is attached to this view only when attachSnapHelper is true.
            new CenterSnapHelper().attachTo(this);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // ACTION_DOWN starts a new gesture, so the record of nested scroll callbacks is cleared
        // before dispatch.
        if (motionEvent.getActionMasked() == 0) {
            this.nestedScrollReceived = false;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public final boolean getTryFixNestedScrollViewIssue() {
        return this.tryFixNestedScrollViewIssue;
    }

    public final void setTryFixNestedScrollViewIssue(boolean tryFixNestedScrollViewIssue) {
        this.tryFixNestedScrollViewIssue = tryFixNestedScrollViewIssue;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // While layout is suppressed, touches are never intercepted.
        if (isLayoutSuppressed()) {
            return false;
        }
        // On a touch down while settling (scroll state 2), snapping is switched off for the parent
        // class's interception check and switched back on right after, with the same result
        // returned.
        if (motionEvent.getActionMasked() == 0 && super.getScrollState() == 2) {
            if (snapHelper != null) {
                snapHelper.snapEnabled = false;
            }
            boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
            if (snapHelper != null) {
                snapHelper.snapEnabled = true;
            }
            return onInterceptTouchEvent;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
