/*
 * A two-argument function object: when invoked with a Composer, it re-runs HistoryScreen's Spacer
 * with the stored changed flags plus the lowest bit set, then returns a Unit value.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeUpdater extends Lambda implements Function2 {
    public final int changedFlags;
    public final HistoryScreen state;

    public ComposeUpdater(HistoryScreen state, int changedFlags) {
        super(2);
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        state.Spacer((Composer) composer, changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
