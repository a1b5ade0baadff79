/*
 * Two-argument function that maps an index to adapter.indexOf(0, index).
 */
package app.core;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IndexedRowLambda extends Lambda implements Function2 {
    public final Alignments.IndexProvider adapter;

    public IndexedRowLambda(Alignments.IndexProvider adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final int index = ((Number) p0).intValue();
        final LayoutDirection direction = (LayoutDirection) p1;
        // The result depends only on the index, not on the direction; for index 3 this returns
        // adapter.indexOf(0, 3).
        return adapter.indexOf(0, index);
    }
}
