/*
 * Layout state for the lookahead pass of one LayoutLayer. Density, font scale, parent data, owner
 * and layout direction come from the layer and its owner. The next and parent states are the
 * lookahead states of the layers it wraps and is wrapped by. Intrinsic sizes are forwarded to the
 * wrapped layer's lookahead. The state also keeps its own position and the latest lookahead
 * measure result. updateAlignmentLines must store a result before getMeasureResult or
 * measureAndPlace is used. placeAt records position changes, notifies the root measurer and
 * triggers placement of children.
 */
package app.core;

import androidx.compose.ui.unit.LayoutDirection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LookaheadLayoutState extends LayoutStateBase implements MeasurableNode {
    public final LayoutLayer layoutNode;
    public final LayoutNodeDelegate parentDelegate;
    public long position;

    @Override
    public final Segment getScope() {
        return this.lookaheadScope;
    }

    /**
     * Returns null when the layer wraps no other layer.
     */
    @Override
    public final LayoutStateBase getNextDelegate() {
        final LayoutLayer wrapped = this.layoutNode.wrapped;
        return wrapped != null ? wrapped.lookahead : null;
    }

    /**
     * Returns null when no layer wraps this one.
     */
    @Override
    public final LayoutStateBase getParentDelegate() {
        final LayoutLayer wrappedBy = this.layoutNode.wrappedBy;
        return wrappedBy != null ? wrappedBy.lookahead : null;
    }

    @Override
    public final LayoutOwner getOwner() {
        return this.layoutNode.owner;
    }

    @Override
    public final float getDensity() {
        return this.layoutNode.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.layoutNode.getFontScale();
    }

    @Override
    public final Object getParentData() {
        return this.layoutNode.getParentData();
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        // The direction comes from the owner, so every layer with the same owner reports the same
        // direction.
        return this.layoutNode.owner.layoutDirection;
    }

    /**
     * Re-places at the current position with z-index 0 and no layer block. Because the position is
     * unchanged, only the not-yet-placed branch of placeAt can do work.
     */
    @Override
    public final void remeasure() {
        this.placeAt(this.position, 0.0F, null);
    }

    /**
     * Positions are compared as packed offsets. A change stores the new value, calls
     * onPositionChanged on the root measurer scope when one exists, and marks the layer as needing
     * layout.
     */
    @Override
    public final void placeAt(long position, float zIndex, Function1<? super LayerScope, Unit> layerBlock) {
        if (!PackedOffset.equals(this.position, position)) {
            this.position = position;
            LayoutDelegate.OwnerScope l = this.layoutNode.owner.root.measurer;
            if (l != null) {
                l.onPositionChanged();
            }

            markNeedsLayout(this.layoutNode);
        }

        // Once placed, a state returns here, so its children are placed through this path only
        // while placed is false.
        if (this.placed) {
            return;
        }
        this.measureAndPlace();
    }

    // Places the children with the placement scope temporarily set to this layout's width and direction
    public void measureAndPlace() {
        final PlacementState.Scope.Companion companion = PlacementState.Scope.Companion;
        final int width = this.getMeasureResult().getWidth();
        final LayoutDirection direction = this.layoutNode.owner.layoutDirection;
        // The current placement scope is saved so it can be restored after this layout's children
        // are placed.
        final Segment previousCoordinates = PlacementState.Scope.layoutCoordinates;
        final int previousWidth = PlacementState.Scope.parentWidth;
        final LayoutDirection previousDirection = PlacementState.Scope.parentLayoutDirection;
        PlacementState.Scope.parentWidth = width;
        PlacementState.Scope.parentLayoutDirection = direction;
        // configureForAlignment runs after width and direction are set and before children are
        // placed. Its result is stored in placingForAlignment only after placement finishes.
        final boolean forAlignment = PlacementState.Scope.Companion.configureForAlignment(companion, this);
        this.getMeasureResult().placeChildren();
        this.placingForAlignment = forAlignment;
        // Restoring the saved values returns the shared scope to the enclosing placement. Without
        // this, anything placed afterwards by a parent would see this layout's width and
        // direction.
        PlacementState.Scope.parentWidth = previousWidth;
        PlacementState.Scope.parentLayoutDirection = previousDirection;
        PlacementState.Scope.layoutCoordinates = previousCoordinates;
    }

    /**
     * True once updateAlignmentLines has stored a non-null result.
     */
    @Override
    public final boolean hasMeasurement() {
        return this.lookaheadMeasure != null;
    }

    /**
     * Throws until a result has been stored, so measureAndPlace and remeasure must not run before
     * measurement.
     */
    @Override
    public final LookaheadMeasure getMeasureResult() {
        LookaheadMeasure lookaheadMeasureResult = this.lookaheadMeasure;
        if (lookaheadMeasureResult == null) {
            throw new IllegalStateException("LookaheadDelegate has not been measured yet when measureResult is requested.");
        } else {
            return lookaheadMeasureResult;
        }
    }

    /**
     * Null until updateAlignmentLines stores a result. A null result can reset it to null.
     */
    public LookaheadMeasure lookaheadMeasure;
    /**
     * Created on the first change of alignment lines and then reused. Between updates it holds a
     * copy of the last stored result's lines.
     */
    public LinkedHashMap alignmentLines;

    public final LookaheadScope lookaheadScope;

    public final LinkedHashMap lookaheadCache;

    /**
     * The intrinsic queries require this layer to wrap another layer. With no wrapped layer,
     * wrapped is null and the call throws NullPointerException.
     */
    @Override
    public int minIntrinsicHeight(int i) {
        return this.layoutNode.wrapped.lookahead.minIntrinsicHeight(i);
    }

    @Override
    public int minIntrinsicWidth(int i) {
        return this.layoutNode.wrapped.lookahead.minIntrinsicWidth(i);
    }

    @Override
    public int maxIntrinsicWidth(int i) {
        return this.layoutNode.wrapped.lookahead.maxIntrinsicWidth(i);
    }

    @Override
    public int maxIntrinsicHeight(int i) {
        return this.layoutNode.wrapped.lookahead.maxIntrinsicHeight(i);
    }

    /**
     * Stores a new lookahead result and keeps the alignment-line copy in step with it. The root
     * measurer scope is invalidated only when the result changed, is non-null, and its lines
     * differ from the stored copy. Example: stored lines {A=10} and new lines {A=12} differ, so
     * the scope is invalidated and the copy becomes {A=12}. If both maps are empty, nothing is
     * compared.
     */
    public static final void updateAlignmentLines(final LookaheadLayoutState owner, final LookaheadMeasure m) {
        Unit lookeadMeasure;
        if (m != null) {
            lookeadMeasure = Unit.INSTANCE;
        } else {
            lookeadMeasure = null;
        }

        // A null result sets the measured size to 0. Otherwise the width and height are packed
        // into one long.
        if (lookeadMeasure == null) {
            owner.setMeasuredSize(0L);
        } else {
            owner.setMeasuredSize(AppUtils3.packLongs(m.getWidth(), m.getHeight()));
        }
        // The old and new results are compared before the field is overwritten at the end. A null
        // result leaves the alignment-line copy untouched.
        if (!ErrorUtils.equalsNullSafe(owner.lookaheadMeasure, m) && m != null) {
            final Map currentLines = owner.alignmentLines;
            final boolean hasAlignmentLines = currentLines != null && !currentLines.isEmpty();
            if (hasAlignmentLines || !m.getAlignmentLines().isEmpty()) {
                final Map myAlignmentLines = m.getAlignmentLines();
                if (!ErrorUtils.equalsNullSafe(myAlignmentLines, owner.alignmentLines)) {
                    owner.layoutNode.owner.root.measurer.scope.invalidate();
                    // The map is cleared and refilled rather than replaced, so the same map object
                    // stays in alignmentLines.
                    LinkedHashMap lines = owner.alignmentLines;
                    if (lines == null) {
                        lines = new LinkedHashMap();
                        owner.alignmentLines = lines;
                    }

                    lines.clear();
                    lines.putAll(m.getAlignmentLines());
                }
            }
        }

        // This assignment must come last, because the checks above compare against the previous
        // result.
        owner.lookaheadMeasure = m;
    }

    /**
     * The position starts as Unspecified, so the first placeAt with a specified offset counts as a
     * change. The lookahead scope is built around this state.
     */
    public LookaheadLayoutState(LayoutLayer layoutNode, LayoutNodeDelegate delegate) {
        this.layoutNode = layoutNode;
        this.parentDelegate = delegate;
        this.position = PackedOffset.Unspecified;
        this.lookaheadScope = new LookaheadScope(this);
        this.lookaheadCache = new LinkedHashMap();
    }
}
