/*
 * Adapts a scroll controller to drag and accessibility scrolling. dragBy and scrollToItem forward
 * to the controller and pass its suspension marker through, or return Unit when the call finished
 * without suspending. createScrollState pairs an offset lambda and a position lambda over the same
 * controller, and getRange picks the axis direction from the reversed flag.
 */
package app.core;

public final class ScrollableDragState implements DragScope {
    public final boolean enabled;
    public final ChangeTextSource controller;
    public final SlotTable state;
    public final boolean reversed;

    public ScrollableDragState(boolean z, ChangeTextSource changeTextSource, LazyItemProvider lazyItemProvider, boolean z2) {
        this.enabled = z;
        this.controller = changeTextSource;
        this.state = lazyItemProvider;
        this.reversed = z2;
    }

    @Override
    public final Object scrollToItem(int index, Continuation continuation) {
        ChangeTextSource changeTextSource = this.controller;
        ComposedFunction function = ChangeTextSource.DEFAULT_FUNCTION;
        // Jumps to the item with a scroll offset of 0, so the item's start lines up with the
        // viewport start.
        Object scrollTo = changeTextSource.scrollTo(index, 0, continuation);
        // Returning the suspension marker as-is lets the coroutine machinery resume this call
        // later; any other result means the scroll completed.
        if (scrollTo == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return scrollTo;
        }
        return UnitValue.INSTANCE;
    }

    public final IntRange2 getRange() {
        if (this.reversed) {
            // Reversed layouts swap the bounds, so (-1, 1) instead of (1, -1).
            return new IntRange2(-1, 1);
        }
        return new IntRange2(1, -1);
    }

    public final ScrollAxisRange createScrollState() {
        ChangeTextSource lazyUpdateTextSource = this.controller;
        // Both lambdas read the same controller, so the offset and position values they report
        // come from one scroll state.
        return new ScrollAxisRange(new OffsetLambda(lazyUpdateTextSource), new PositionLambda(lazyUpdateTextSource, this.state), this.enabled);
    }

    @Override
    public final Object dragBy(float f, Continuation continuation) {
        // The float is the drag delta handed straight to the scroller.
        Object scrollBy = Scroller.scrollBy(this.controller, f, continuation);
        if (scrollBy == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return scrollBy;
        }
        return UnitValue.INSTANCE;
    }
}
