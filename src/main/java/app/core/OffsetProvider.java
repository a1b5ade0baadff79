/*
 * Function that produces an offset for a scope. The offset packs 0 with a rounded number:
 * fallbackWidth when the state has no items, otherwise the current float from valueFlow. For
 * example, with no items and a fallbackWidth of 24f, it packs 0 and 24.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetProvider extends Lambda implements Function1 {
    public final float fallbackWidth;
    public final OffsetState state;

    public OffsetProvider(OffsetState state, float fallbackWidth) {
        super(1);
        this.state = state;
        this.fallbackWidth = fallbackWidth;
    }

    @Override
    public final Object invoke(Object scope) {
        return new OffsetValue(ViewUtils.packInts(0, ArrayUtils.roundToInt(this.state.getItems().isEmpty() ? this.fallbackWidth : ((Number) this.state.valueFlow.getValue()).floatValue())));
    }
}
