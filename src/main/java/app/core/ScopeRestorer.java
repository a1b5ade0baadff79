/*
 * Scope modifier that hands out restore handles. It reads an inner Restorable from its scope. If
 * the interval set already has intervals, restore returns a tracking handle that adds a new
 * interval and also restores the inner Restorable. Releasing that handle removes the interval,
 * releases the inner handle and notifies the list state's update listener. With no intervals,
 * restore passes through to the inner Restorable or returns the shared no-op handle.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScopeRestorer implements ScopeProvider, StateModifier, Restorable {
    /**
     * Shared handle whose release does nothing, returned when there is nothing to hold or undo.
     */
    public static final Restorable.Handle NO_OP = new Restorable.Handle() {
        @Override
        public final void release() {
        }
    };
    public Restorable inner;
    public final ListState owner;
    public final IntervalSet inheritedState;

    public ScopeRestorer(ListState listState, IntervalSet intervalSet) {
        this.owner = listState;
        this.inheritedState = intervalSet;
    }

    @Override
    public final Object foldIn(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final boolean any(Function1 function1) {
        return ModifierEquality.any(this, function1);
    }

    @Override
    public final void readScope(StateScope stateScope) {
        // Re-read on every scope read; restore() uses whatever Restorable is held at the moment it
        // is called.
        this.inner = (Restorable) stateScope.read(RestorableKeys.KEY);
    }

    @Override
    public final Restorable.Handle restore() {
        Restorable.Handle handle;
        IntervalSet intervalSet = this.inheritedState;
        // Only a non-empty interval set gets a tracking handle; an empty one falls through to the
        // inner restore.
        if (intervalSet.intervals.isNotEmpty()) {
            return new Restorable.Handle() {
                public final Restorable.Handle innerHandle;
                public final IntervalSet.Interval intervalHandle;

                {
                    Restorable parent = ScopeRestorer.this.inner;
                    this.innerHandle = parent != null ? parent.restore() : null;
                    int start = intervalSet.getMinStart();
                    int end = intervalSet.getMaxEnd();
                    // The new interval runs from getMinStart() to getMaxEnd() of the set as it
                    // stands when the handle is created.
                    IntervalSet.Interval interval = new IntervalSet.Interval(start, end);
                    intervalSet.intervals.add(interval);
                    this.intervalHandle = interval;
                }

                @Override
                public final void release() {
                    IntervalSet set = intervalSet;
                    IntervalSet.Interval interval = this.intervalHandle;
                    // Removes the interval this handle added before releasing the inner handle.
                    set.intervals.remove(interval);

                    Restorable.Handle parentHandle = this.innerHandle;
                    if (parentHandle != null) {
                        parentHandle.release();
                    }
                    // The update listener is read at release time and may be null, in which case
                    // nothing is notified.
                    UpdateListener value = (UpdateListener) ScopeRestorer.this.owner.updateListenerState.getValue();
                    if (value != null) {
                        value.notifyUpdated();
                    }
                }
            };
        }
        Restorable parent = this.inner;
        // A missing inner Restorable, or one whose restore returns null, yields NO_OP, so
        // restore() never returns null.
        if (parent == null || (handle = parent.restore()) == null) {
            handle = NO_OP;
        }
        return handle;
    }

    @Override
    public final ScopeKey<Restorable> getKey() {
        return RestorableKeys.KEY;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    @Override
    public final Context2 then(Context2 context2) {
        return ModifierHelpers.combine(this, context2);
    }
}
