/*
 * Two-argument lambda that applies the captured timeline to a snapshot handle, consumes the
 * handle, and then stores the offset's packed value into the target, so the target holds the most
 * recent position.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StateCollector2 extends Lambda implements Function2 {
    public final Timeline $state;
    public final LongValue $target;

    public StateCollector2(Timeline state, LongValue target) {
        super(2);
        this.$state = state;
        this.$target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SnapshotHandle snapshotHandle = (SnapshotHandle) obj;
        long position = ((Offset) obj2).packedValue;
        CommonUtils.applyTimeline(this.$state, snapshotHandle);
        snapshotHandle.consume();
        this.$target.value = position;
        return Unit.INSTANCE;
    }
}
