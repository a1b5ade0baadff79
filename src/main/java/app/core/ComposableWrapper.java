/*
 * Captures the arguments of one SurfaceRenderer.renderSurface call so it can be replayed as a
 * two-argument function taking a RenderContext.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class ComposableWrapper extends BaseLambda implements Function2 {
    public final int changedFlags;
    public final Function2<RenderContext, Integer, UnitResult> block;
    public final float alpha;
    public final int defaultFlags;
    public final ModifierChain modifier;
    public final SurfaceRenderer renderer;

    public ComposableWrapper(SurfaceRenderer renderer, ModifierChain modifier, float alpha, Function2<? super RenderContext, ? super Integer, UnitResult> block, int changedFlags, int defaultFlags) {
        super(2);
        this.renderer = renderer;
        this.modifier = modifier;
        this.alpha = alpha;
        this.block = (Function2<RenderContext, Integer, UnitResult>) block;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RenderContext context = (RenderContext) obj;
        ((Number) obj2).intValue();
        // Each replay passes changedFlags with its lowest bit forced on, so a stored 6 is passed
        // as 7, while the field itself stays unchanged; defaultFlags is passed as stored.
        this.renderer.renderSurface(this.alpha, this.changedFlags | 1, this.defaultFlags, context, this.modifier, this.block);
        return UnitResult.INSTANCE;
    }
}
