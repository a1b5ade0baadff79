package app.core;

import kotlin.jvm.internal.Lambda;

/**
 * Recomposes HistoryScreen.Spacer with the captured state.
 */
public final class ComposeUpdater extends Lambda implements e62 {
    public final int changedFlags;
    public final HistoryScreen state;

    public ComposeUpdater(HistoryScreen state, int changedFlags) {
        super(2);
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object i0(Object composer, Object changed) {
        // Bit 1 is set on the stored flags before the call.
        HistoryScreen.Spacer(state, (fn0) composer, changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
