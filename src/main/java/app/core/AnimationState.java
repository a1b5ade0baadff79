/*
 * Holds the mutable state of one animation: its spec, a fixed size, the current segment and
 * timeline, the last offset starting at ZERO, a visible state holding UnitValue, and a change
 * callback that defaults to the no-op EmptyValueHandler.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class AnimationState {
    public Function1<? super Timeline2, UnitValue> onChanged;
    public final StateData visibleState;
    public Segment segment;
    public Timeline2 timeline;

    public AnimationState(AnimationSpec animationSpec, long size) {
        this.animationSpec = animationSpec;
        this.size = size;
        this.onChanged = EmptyValueHandler.INSTANCE;
        this.lastOffset = OffsetValues.ZERO;
        this.visibleState = StateFactory.mutableStateOfWithPolicy(UnitValue.INSTANCE, NoPolicy.INSTANCE);
    }

    public AnimationSpec animationSpec;
    public final long size;

    public long lastOffset;
}
