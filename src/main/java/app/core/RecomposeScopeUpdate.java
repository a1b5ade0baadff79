/*
 * Recompose callback that captures the arguments of one PageListUi.PageListSection call and
 * repeats that call with the composer it receives, always returning UnitValue.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class RecomposeScopeUpdate extends Lambda implements Invokable2 {
    public final PageListUi owner;
    public final StateHolder<Integer> $pageNumber$delegate;
    public final FloatHolder<Integer> $pageState;
    public final Context2 $modifier;
    public final int $$changed;
    public final int $$default;

    public RecomposeScopeUpdate(PageListUi pageListUi, StateHolder<Integer> pageNumberDelegate, FloatHolder<Integer> pageState, Context2 modifier, int changed, int defaults) {
        super(2);
        this.owner = pageListUi;
        this.$pageNumber$delegate = pageNumberDelegate;
        this.$pageState = pageState;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 1 is ORed into the captured changed flags before the call, so captured 6 becomes 7;
        // the captured defaults are passed unchanged.
        PageListUi.PageListSection(this.owner, this.$pageNumber$delegate, this.$pageState, this.$modifier, composer, this.$$changed | 1, this.$$default);
        return UnitValue.INSTANCE;
    }
}
