/*
 * Draws a path built from a list of path nodes, optionally trimmed to part of its length, with an
 * optional fill and an optional stroke. Callers set the public fields and dirty flags, and bind
 * rebuilds only what the flags ask for. needsReset rebuilds sourcePath from dashNodes and then
 * re-trims, needsPathUpdate only re-trims into renderPath, and needsStyleUpdate rebuilds the
 * cached StrokeStyle. sourcePath keeps the untrimmed geometry, so a new trim does not require
 * rebuilding it.
 */
package app.core;

import java.util.List;

public final class DashedStrokePainter extends CallbackHolder
{
    public float fillAlpha;
    public BrushSource fillBrush;
    public List<? extends PathSegment> dashNodes;
    public float strokeAlpha;
    public int strokeCap;
    public BrushSource strokeBrush;
    public int strokeJoin;
    public float strokeWidth;
    public float miterLimit;
    public StrokeStyle strokeStyle;
    public float trimStart;
    public float phase;
    public float trimEnd;
    public boolean needsStyleUpdate;
    public boolean needsReset;
    public boolean needsPathUpdate;
    public final PathHandle sourcePath;
    public final PathHandle renderPath;
    public final ValueProvider3 pathMeasure;
    public final PathDataBuilder pathBuilder;

    /**
     * All three flags start true, so the first bind builds both paths and the stroke style.
     */
    public DashedStrokePainter() {
        this.fillAlpha = 1.0f;
        int defaultFillType = PathDefaults.DEFAULT_FILL_TYPE;
        this.dashNodes = Defaults2.EMPTY_LIST;
        this.strokeAlpha = 1.0f;
        this.strokeCap = 0;
        this.strokeJoin = 0;
        this.miterLimit = 4.0f;
        this.trimEnd = 1.0f;
        this.needsReset = true;
        this.needsStyleUpdate = true;
        this.needsPathUpdate = true;
        this.sourcePath = PathFactory.create();
        this.renderPath = PathFactory.create();
        this.pathMeasure = Integrity.createStrategy(PathMeasureFactory.INSTANCE);
        this.pathBuilder = new PathDataBuilder();
    }

    @Override
    public final void bind(final DrawTarget drawTarget) {
        // A reset also covers the trim update, so both flags are cleared after either branch.
        if (this.needsReset) {
            this.pathBuilder.nodes.clear();
            this.sourcePath.reset();
            this.pathBuilder.nodes.addAll(this.dashNodes);
            this.pathBuilder.toPath(this.sourcePath);
            this.updateRenderPath();
        }
        else if (this.needsPathUpdate) {
            this.updateRenderPath();
        }
        this.needsReset = false;
        this.needsPathUpdate = false;
        final BrushSource fillBrush = this.fillBrush;
        // A null brush skips that pass, so with both brushes null nothing is drawn.
        if (fillBrush != null) {
            DrawDefaults.drawPath(drawTarget, this.renderPath, fillBrush, this.fillAlpha, null, 56);
        }
        final BrushSource strokeBrush = this.strokeBrush;
        if (strokeBrush != null) {
            StrokeStyle strokeStyle = this.strokeStyle;
            // The StrokeStyle is reused across binds until needsStyleUpdate is set or none exists
            // yet.
            if (this.needsStyleUpdate || strokeStyle == null) {
                strokeStyle = new StrokeStyle(this.strokeWidth, this.miterLimit, this.strokeCap, this.strokeJoin, 16);
                this.strokeStyle = strokeStyle;
                this.needsStyleUpdate = false;
            }
            DrawDefaults.drawPath(drawTarget, this.renderPath, strokeBrush, this.strokeAlpha, strokeStyle, 48);
        }
    }

    public final void updateRenderPath() {
        this.renderPath.reset();
        // The untrimmed case copies the source path whole and ignores phase, so a nonzero phase
        // with a 0 to 1 trim still draws the full path.
        if (this.trimStart == 0.0f && this.trimEnd == 1.0f) {
            Interpolation.addPath(this.renderPath, this.sourcePath);
        }
        else {
            ((PathMeasurer)this.pathMeasure.getValue()).setPath(this.sourcePath);
            final float length = ((PathMeasurer)this.pathMeasure.getValue()).getLength();
            // Offsets wrap by modulo 1: with trimStart 0.8, trimEnd 0.2, phase 0 and length 100, n
            // is 80 and n2 is 20, so the wrap branch draws 80 to 100 and then 0 to 20.
            final float n = (this.trimStart + this.phase) % 1.0f * length;
            final float n2 = (this.trimEnd + this.phase) % 1.0f * length;
            // With trimStart 0.5 and trimEnd 1.0, trimEnd wraps to 0, so n2 is 0 and this branch
            // draws from n to the end plus an empty 0 to 0 segment.
            if (n > n2) {
                ((PathMeasurer)this.pathMeasure.getValue()).getSegment(n, length, this.renderPath);
                ((PathMeasurer)this.pathMeasure.getValue()).getSegment(0.0f, n2, this.renderPath);
            }
            else {
                ((PathMeasurer)this.pathMeasure.getValue()).getSegment(n, n2, this.renderPath);
            }
        }
    }

    @Override
    public final String toString() {
        return this.sourcePath.toString();
    }
}
