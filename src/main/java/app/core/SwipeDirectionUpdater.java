/*
 * Suspend lambda that writes 0 into the swipe view's direction value when its SwipeParams argument
 * is enabled, and 3 when it is not.
 */
package app.core;

public final class SwipeDirectionUpdater extends SuspendLambda {
    public final NavViewModel owner;

    public SwipeDirectionUpdater(SwipeParams swipeParams, NavViewModel navViewModel) {
        super(1, swipeParams);
        this.owner = navViewModel;
    }

    @Override
    public final void update() {
        SwipeDirection swipeDirection;
        int i;
        if (((SwipeParams) this.argument).enabled) {
            // Both branches read the same direction object; only the value written differs.
            swipeDirection = owner.binding.swipeView.getSwipeDirection();
            i = 0;
        } else {
            swipeDirection = owner.binding.swipeView.getSwipeDirection();
            i = 3;
        }
        swipeDirection.value = i;
    }
}
