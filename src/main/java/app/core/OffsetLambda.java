/*
 * Reports list scroll position as one float: the first visible item index plus its scroll offset
 * divided by 100000.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OffsetLambda extends Lambda implements Function0 {
    public final LazyListState controller;

    public OffsetLambda(LazyListState changeTextSource) {
        super(0);
        this.controller = changeTextSource;
    }

    @Override
    public final Object invoke() {
        // Example: index 3 with offset 250 gives 3 + 250 / 100000 = 3.0025.
        return Float.valueOf(((float) this.controller.getFirstVisibleItemIndex()) + (((float) this.controller.getFirstVisibleItemScrollOffset()) / 100000.0f));
    }
}
