/*
 * Acts as a modifier-local element that provides itself under BoundsLayoutLocals.KEY. Its search
 * pins an index interval in the shared beyondBoundsInfo, starting at the visible window. Each pass
 * swaps in a one-step-wider interval, forces a remeasure and calls the block. Afterwards it
 * removes the interval and remeasures again. Direction codes 1 to 6 map to moving start down or
 * end up. The mapping depends on reverseLayout and, for codes 3 and 4, on the ordinal of
 * direction. hasMoreBeyondBounds uses the same mapping, so it always tests the edge that search
 * will move.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Beyond-bounds layout for a lazy list: widens the pinned item interval one step at a time
 * until the block returns a result or no more items lie in the requested direction.
 */
public final class LazyListBeyondBoundsState implements LocalProviderElement, BoundsLayout {
    public final ChangeTextSource lazyListState;
    public final IntervalSet beyondBoundsInfo;
    public final boolean reverseLayout;
    public final FrameContext direction;
    public final LayoutOrientation orientation;

    public LazyListBeyondBoundsState(ChangeTextSource lazyListState,
                                     IntervalSet beyondBoundsInfo,
                                     boolean reverseLayout,
                                     FrameContext direction,
                                     LayoutOrientation orientation) {
        this.lazyListState = lazyListState;
        this.beyondBoundsInfo = beyondBoundsInfo;
        this.reverseLayout = reverseLayout;
        this.direction = direction;
        this.orientation = orientation;
    }

    /**
     * True while the interval's end is below the last index. With 10 items, end 8 gives true and
     * end 9 gives false.
     */
    public static final boolean hasNextItem(IntervalSet.Interval interval, LazyListBeyondBoundsState self) {
        return interval.end < self.lazyListState.getLayoutInfo().getTotalItemsCount() - 1;
    }

    @Override
    public final Object fold(Object initial, Function2 op) {
        return op.invoke(initial, this);
    }

    @Override
    public final boolean any(Function1 predicate) {
        return ModifierEquality.any(this, predicate);
    }

    @Override
    public final <T> T search(int searchDirection, Function1<? super BoundsLayout.Scope, ? extends T> block) {
        // The box lets the anonymous Scope read whichever interval is current as it is replaced on
        // each pass.
        ValueBox ref = new ValueBox<>();
        IntervalSet info = beyondBoundsInfo;
        int startIndex = lazyListState.getFirstVisibleItemIndex();
        // The starting interval spans the visible window, so items 3 to 7 on screen give [3,7].
        int endIndex = ListUtil.last(lazyListState.getLayoutInfo().getVisibleItemsInfo()).getIndex();
        IntervalSet.Interval newInterval = new IntervalSet.Interval(startIndex, endIndex);
        // Added before any widening, so the cleanup after the loop must remove it even when the
        // loop never runs.
        info.intervals.add(newInterval);
        ref.value = newInterval;
        Object found = null;
        // For a direction the orientation rejects, the check is false at once, so the block is
        // never called and null is returned.
        while (found == null && hasMoreBeyondBounds((IntervalSet.Interval) ref.value, searchDirection)) {
            IntervalSet.Interval current = (IntervalSet.Interval) ref.value;
            int start = current.start;
            int end = current.end;
            int ordinal;
            // Each pass moves exactly one edge by one index. From [3,7], code 1 gives [2,7] and
            // code 2 gives [3,8]. Code 5 gives [2,7], or [3,8] when reverseLayout is set.
            switch (searchDirection) {
                case 1:
                    start--;
                    break;
                case 2:
                    end++;
                    break;
                case 5:
                    if (!reverseLayout) {
                        start--;
                    } else {
                        end++;
                    }
                    break;
                case 6:
                    if (reverseLayout) {
                        start--;
                    } else {
                        end++;
                    }
                    break;
                // Code 4 mirrors code 3. Ordinals other than 0 and 1 never reach here, because
                // hasMoreBeyondBounds either returns false or throws for them first.
                case 3:
                    ordinal = direction.ordinal();
                    if (ordinal == 0) {
                        if (!reverseLayout) {
                            start--;
                        } else {
                            end++;
                        }
                    } else if (ordinal == 1) {
                        if (reverseLayout) {
                            start--;
                        } else {
                            end++;
                        }
                    }
                    break;
                case 4:
                    ordinal = direction.ordinal();
                    if (ordinal == 0) {
                        if (reverseLayout) {
                            start--;
                        } else {
                            end++;
                        }
                    } else if (ordinal == 1) {
                        if (!reverseLayout) {
                            start--;
                        } else {
                            end++;
                        }
                    }
                    break;
                default:
                    throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction"
                            .toString());
            }

            // The new interval is added before the old one is removed, so the set always holds one
            // of them between the two calls.
            IntervalSet.Interval extended = new IntervalSet.Interval(start, end);
            beyondBoundsInfo.intervals.add(extended);
            IntervalSet.Interval previous = (IntervalSet.Interval) ref.value;
            beyondBoundsInfo.intervals.remove(previous);
            ref.value = extended;
            // When no remeasurement handle is set, the block runs without a forced remeasure of
            // the widened range.
            RemeasureHandle remeasurement = (RemeasureHandle) lazyListState.remeasurement.getValue();
            if (remeasurement != null) {
                remeasurement.forceRemeasure();
            }
            // hasMoreContent reads ref.value, so it reflects the interval widened in this pass.
            found = block.invoke(new BoundsLayout.Scope() {
                @Override
                public final boolean hasMoreContent() {
                    return LazyListBeyondBoundsState.this.hasMoreBeyondBounds((IntervalSet.Interval) ref.value, searchDirection);
                }
            });
        }
        // The interval is removed and layout redone whether or not the block found a result, and
        // null is returned when it found none.
        IntervalSet.Interval last = (IntervalSet.Interval) ref.value;
        beyondBoundsInfo.intervals.remove(last);
        RemeasureHandle remeasurement = (RemeasureHandle) lazyListState.remeasurement.getValue();
        if (remeasurement != null) {
            remeasurement.forceRemeasure();
        }
        return (T) found;
    }

    /**
     * Checks whether there are items beyond the visible bounds in the given direction.
     */
    public final boolean hasMoreBeyondBounds(IntervalSet.Interval interval, int searchDirection) {
        boolean unsupported;
        // Codes 5 and 6 are rejected for horizontal lists and codes 3 and 4 for vertical ones.
        // Codes 1 and 2 work in both, and any other code throws.
        switch (searchDirection) {
            case 5:
            case 6:
                unsupported = orientation == LayoutOrientation.Horizontal;
                break;
            case 3:
            case 4:
                unsupported = orientation == LayoutOrientation.Vertical;
                break;
            case 1:
            case 2:
                unsupported = false;
                break;
            default:
                throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction"
                        .toString());
        }

        // Direction not supported by current orientation → no more bounds.
        if (unsupported) {
            return false;
        }

        // Moving toward the start needs start above 0, and moving toward the end uses hasNextItem.
        // A code maps to the same edge as in search.
        switch (searchDirection) {
            case 1:
                return interval.start > 0;
            case 2:
                return hasNextItem(interval, this);
            case 5:
                return !reverseLayout ? interval.start > 0 : hasNextItem(interval, this);
            case 6:
                return reverseLayout ? interval.start > 0 : hasNextItem(interval, this);
            case 3:
                switch (direction.ordinal()) {
                    case 0:
                        return !reverseLayout ? interval.start > 0 : hasNextItem(interval, this);
                    case 1:
                        return reverseLayout ? interval.start > 0 : hasNextItem(interval, this);
                    default:
                        throw new UnmatchedBranchException();
                }
            case 4:
                switch (direction.ordinal()) {
                    case 0:
                        return reverseLayout ? interval.start > 0 : hasNextItem(interval, this);
                    case 1:
                        return !reverseLayout ? interval.start > 0 : hasNextItem(interval, this);
                    default:
                        throw new UnmatchedBranchException();
                }
            default:
                throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction"
                        .toString());
        }
    }

    @Override
    public final SuppliedValue<BoundsLayout> getKey() {
        return BoundsLayoutLocals.KEY;
    }

    /**
     * Readers of KEY receive this state object itself.
     */
    @Override
    public final Object getValue() {
        return this;
    }

    @Override
    public final Context2 then(Context2 modifier) {
        return ModifierHelpers.then(this, modifier);
    }
}
