/*
 * Retargets an animation state when the new start or end differs from the current one.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateUpdater3 extends Lambda implements Function0 {
    public final Object newStart;
    public final TransitionController.AnimationState<Object, Object> state;
    public final Object newEnd;
    public final TransitionSpec<Object> flow;

    public StateUpdater3(Number newStart, TransitionController.AnimationState state, Number newEnd, TransitionSpec interact) {
        super(0);
        this.newStart = newStart;
        this.state = state;
        this.newEnd = newEnd;
        this.flow = interact;
    }

    @Override
    public final Object invoke() {
        // The values are compared null-safely. When both match nothing changes, so repeated calls
        // with the same values leave the running animation alone.
        if ((!ErrorUtils.equalsNullSafe(this.newStart, this.state.initialValue)) || (!ErrorUtils.equalsNullSafe(this.newEnd, this.state.targetValue))) {
            TransitionController.AnimationState<Object, Object> current = this.state;
            Object start = this.newStart;
            Object end = this.newEnd;
            TransitionSpec<Object> spec = this.flow;
            current.initialValue = start;
            current.targetValue = end;
            current.spec = spec;
            // A new animation is built from the spec, the converter and the new bounds. The outer
            // refresh flag is then set, and the state is marked unfinished so it starts on the
            // next frame.
            current.animation = new TargetAnimation<>(spec, current.converter, start, end);
            current.outer.refreshNeeded.setValue(Boolean.TRUE);
            current.finished = false;
            current.startOnNextFrame = true;
        }

        return UnitValue.INSTANCE;
    }
}
