/*
 * Deferred factory that builds a new LazyListState on each invoke, passing start and end as its
 * first visible item index and scroll offset.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RangeFactory extends Lambda implements Function0
{
    public RangeFactory(int start, int end) {
        super(0);
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke() {
        int start = this.start;
        LazyListState cts = new LazyListState(start, this.end);
        return cts;
    }

    public final int start;
    public final int end;
}
