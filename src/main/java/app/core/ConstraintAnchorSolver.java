/*
 * Base for one axis of a widget's layout resolution. It owns start and end anchor nodes and a
 * dimension node, and links them to other widgets' nodes as a dependency graph. Subclasses supply
 * per-axis resolution and write-back. resolveBetween is the shared step: once both opposing
 * targets are resolved, it fixes the size by matchMode and then places start and end using the
 * widget's bias.
 */
package app.core;

public abstract class ConstraintAnchorSolver implements ChangeListener {
    /**
     * Picks how a MATCH_CONSTRAINT size is derived in resolveBetween: 0 fills the space, 1 uses
     * the wrap size, 2 a percent of the parent, 3 a ratio of the other axis. Other values leave
     * the size unresolved.
     */
    public int matchMode;
    public ResolverGroup resolver;
    public LayoutWidget container;
    public DimensionNode dimension = new DimensionNode(this);
    public int resolvedSize = 0;
    public boolean resolved = false;
    public AnchorNode startAnchor = new AnchorNode(this);
    public AnchorNode endAnchor = new AnchorNode(this);
    public int strength = 1;
    public LayoutWidget.SizeBehaviour dimensionBehaviour;

    public ConstraintAnchorSolver(LayoutWidget container) {
        this.container = container;
    }

    /**
     * Puts end into start's targets and start into end's sources, and keeps the fixed margin on
     * start.
     */
    public static void connect(AnchorNode start, AnchorNode end, int margin) {
        start.targets.add(end);
        start.margin = margin;
        end.sources.add(start);
    }

    /**
     * Maps the target anchor's type ordinal to a node on the target widget. Ordinals 1 and 3 pick
     * the horizontal run's start and end, 2 and 4 the vertical run's, and 5 the vertical baseline.
     * An unconnected anchor or any other ordinal gives null.
     */
    public static AnchorNode getTargetAnchor(WidgetAnchor anchor) {
        AnchorNode result;
        WidgetAnchor targetAnchor = anchor.target;
        if (targetAnchor == null) {
            return null;
        }
        LayoutWidget target = targetAnchor.owner;
        switch (targetAnchor.type.ordinal()) {
            case 1:
                result = target.horizontalRun.startAnchor;
                break;
            case 2:
                result = target.verticalRun.startAnchor;
                break;
            case 3:
                result = target.horizontalRun.endAnchor;
                break;
            case 4:
                result = target.verticalRun.endAnchor;
                break;
            case 5:
                result = target.verticalRun.baseline;
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * Here the run is chosen by orientation (0 horizontal, else vertical). Ordinals 1 and 2 both
     * give its start, 3 and 4 its end. Baseline and other types give null.
     */
    public static AnchorNode getTargetAnchorForSide(WidgetAnchor anchor, int orientation) {
        AnchorNode result;
        WidgetAnchor targetAnchor = anchor.target;
        if (targetAnchor == null) {
            return null;
        }
        LayoutWidget target = targetAnchor.owner;
        ConstraintAnchorSolver run = orientation == 0 ? target.horizontalRun : target.verticalRun;
        switch (targetAnchor.type.ordinal()) {
            case 1:
            case 2:
                result = run.startAnchor;
                break;
            case 3:
            case 4:
                result = run.endAnchor;
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    public abstract void applyToWidget();

    public abstract boolean canResolve();

    public long getResolvedOffset() {
        AnchorNode dimVar = this.dimension;
        return dimVar.resolved ? dimVar.value : 0L;
    }

    @Override // app.core.ChangeListener
    public void onChange(ChangeListener dependency) {
    }

    public abstract void resolveHorizontal();

    public abstract void resolveVertical();

    /**
     * fromAnchor's targets gain both toAnchor and this run's dimension, and toAnchor and
     * dimensionDependency each list fromAnchor as a source. The offset is stored as marginFactor
     * next to that dependency, in place of connect's fixed margin.
     */
    public final void addConnection(AnchorNode fromAnchor, AnchorNode toAnchor, int offset, DimensionNode dimensionDependency) {
        fromAnchor.targets.add(toAnchor);
        fromAnchor.targets.add(this.dimension);
        fromAnchor.marginFactor = offset;
        fromAnchor.marginDependency = dimensionDependency;
        toAnchor.sources.add(fromAnchor);
        dimensionDependency.sources.add(fromAnchor);
    }

    /**
     * With a positive maximum, the size is capped at it and the minimum is not consulted.
     * Otherwise the size is raised to the minimum. E.g. maxWidth 0, minWidth 50 and size 30 give
     * 50; maxWidth 100 and size 150 give 100.
     */
    public final int clampDimension(int size, int orientation) {
        int min;
        if (orientation == 0) {
            int i = this.container.maxWidth;
            int max = Math.max(this.container.minWidth, size);
            if (i <= 0) {
                min = max;
            } else {
                min = Math.min(i, size);
            }
            if (min != size) {
                return min;
            }
        } else {
            int i2 = this.container.maxHeight;
            int max2 = Math.max(this.container.minHeight, size);
            if (i2 <= 0) {
                min = max2;
            } else {
                min = Math.min(i2, size);
            }
            if (min != size) {
                return min;
            }
        }
        return size;
    }

    /**
     * Nothing happens until both opposing targets are resolved. Both sides must be connected, as
     * each target is dereferenced.
     */
    public final void resolveBetween(WidgetAnchor startSide, WidgetAnchor endSide, int orientation) {
        AnchorNode startTarget = getTargetAnchor(startSide);
        AnchorNode endTarget = getTargetAnchor(endSide);
        if (startTarget.resolved && endTarget.resolved) {
            int startOffset = startSide.getMargin() + startTarget.value;
            int endOffset = endTarget.value - endSide.getMargin();
            // Space between the margined targets. E.g. a start target at 0 with margin 8 and an
            // end target at 200 with margin 8 give 8, 192 and 184.
            int effectiveSpace = endOffset - startOffset;
            if (!this.dimension.resolved && this.dimensionBehaviour == LayoutWidget.SizeBehaviour.MATCH_CONSTRAINT) {
                switch (this.matchMode) {
                    case 0:
                        this.dimension.resolve(clampDimension(effectiveSpace, orientation));
                        break;
                    case 1:
                        this.dimension.resolve(Math.min(clampDimension(this.dimension.wrapSize, orientation), effectiveSpace));
                        break;
                    case 2:
                        LayoutWidget parent = this.container.parent;
                        if (parent != null) {
                            AnchorNode parentDim = (orientation == 0 ? parent.horizontalRun : parent.verticalRun).dimension;
                            if (parentDim.resolved) {
                                float percent = orientation == 0 ? this.container.widthPercent : this.container.heightPercent;
                                // Rounded half up: parent 333 at 0.5 gives 166.5 + 0.5, truncated
                                // to 167.
                                this.dimension.resolve(clampDimension((int) (parentDim.value * percent + 0.5f), orientation));
                            }
                        }
                        break;
                    case 3:
                        // Skipped when both axes are ratio-constrained, since each needs the other
                        // resolved first. Width is ratio times height, and height is width divided
                        // by ratio: ratio 2 with height 50 gives width 100.
                        if (!(this.container.horizontalRun.dimensionBehaviour == LayoutWidget.SizeBehaviour.MATCH_CONSTRAINT && this.container.horizontalRun.matchMode == 3 && this.container.verticalRun.dimensionBehaviour == LayoutWidget.SizeBehaviour.MATCH_CONSTRAINT && this.container.verticalRun.matchMode == 3)) {
                            AnchorNode var = (orientation == 0 ? this.container.verticalRun : this.container.horizontalRun).dimension;
                            if (var.resolved) {
                                float ratio = this.container.dimensionRatio;
                                float otherSize = var.value;
                                this.dimension.resolve(orientation == 1 ? (int) (otherSize / ratio + 0.5f) : (int) (ratio * otherSize + 0.5f));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            if (!this.dimension.resolved) {
                return;
            }
            // An exact fit needs no bias, so the anchors sit on the margined offsets.
            if (this.dimension.value == effectiveSpace) {
                this.startAnchor.resolve(startOffset);
                this.endAnchor.resolve(endOffset);
                return;
            }
            float bias = orientation == 0 ? this.container.horizontalBias : this.container.verticalBias;
            // Both sides on the same node means centring on it, so margins are dropped and bias is
            // forced to 0.5.
            if (startTarget == endTarget) {
                startOffset = startTarget.value;
                endOffset = endTarget.value;
                bias = 0.5f;
            }
            // Leftover space is split by bias. Offsets 8 and 192, size 100 and bias 0.5 give (184
            // − 100) × 0.5 + 8.5 = 50.5, so start is 50 and end 150.
            this.startAnchor.resolve((int) ((endOffset - startOffset - this.dimension.value) * bias + (startOffset + 0.5f)));
            this.endAnchor.resolve(this.startAnchor.value + this.dimension.value);
        }
    }
}
