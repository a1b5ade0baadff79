/*
 * Composable lambda that creates a pointer input filter and starts a pointer-handling block on it.
 * invoke reads density and view configuration from composition locals and remembers one
 * SuspendingPointerInputFilter. It passes that filter, both keys and a ScopedCollect wrapping
 * block to EffectsKt.c, then returns the filter.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class EffectWrapper extends Lambda implements Function3 {
    public final Function2<PointerInputScope, Continuation<? super Unit>, Object> block;
    public final Object key1;
    public final Object key2;

    public EffectWrapper(final Object key1, final Object key2, final Function2<? super PointerInputScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(3);
        this.key1 = key1;
        this.key2 = key2;
        this.block = (Function2<PointerInputScope, Continuation<? super Unit>, Object>) (Function2) block;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object o) {
        final Composer composer = (Composer) p2;
        ((Number)o).intValue();
        // This outer group is closed at the end of invoke, after the inner remember group; begin
        // and end calls must pair in this nesting order.
        composer.startReplaceableGroup(1175567217);
        final Density density = (Density)composer.consume(CompositionLocalsKt.LocalDensity);
        final ViewConfiguration viewConfiguration = (ViewConfiguration)composer.consume(CompositionLocalsKt.LocalViewConfiguration);
        composer.startReplaceableGroup(1157296644);
        // Only density is compared, so a changed view configuration alone keeps the old remembered
        // filter.
        final boolean changed = composer.changed(density);
        Object rememberedValue = composer.rememberedValue();
        // A new filter is built on the first composition (Empty) or after density changes, and it
        // is stored for later recompositions.
        if (changed || rememberedValue == Composer.Companion.Empty) {
            rememberedValue = new SuspendingPointerInputFilter(viewConfiguration, density);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        final Object input = this.key1;
        final Object key = this.key2;
        final SuspendingPointerInputFilter filter = (SuspendingPointerInputFilter) rememberedValue;
        EffectsKt.c(filter, input, key, new ScopedCollect(filter, this.block, null), composer);
        composer.endReplaceableGroup();
        return filter;
    }
}
