/*
 * Zero-argument callback that acts only when newState differs from the holder's current state. It
 * then hands the holder's items and a SelectedItemMapper for the new state to removeAllMatching,
 * and invalidates the holder's scope if one is set. It always returns UnitValue.INSTANCE.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class RefreshIfChangedAction extends Lambda implements DismissCallback {
    public final ItemState newState;
    public final TrackedState<ItemState> trackedHolder;

    public RefreshIfChangedAction(ItemState itemState, TrackedState<ItemState> trackedState) {
        super(0);
        this.newState = itemState;
        this.trackedHolder = trackedState;
    }

    @Override
    public final Object invoke() {
        if (!Objects2.equalsNullSafe(newState, trackedHolder.current)) {
            CollectionUtilsKt.removeAllMatching(trackedHolder.items, new SelectedItemMapper(newState));
            Invalidatable scope = trackedHolder.scope;
            if (scope != null) {
                scope.invalidate();
            }
        }
        return UnitValue.INSTANCE;
    }
}
