/*
 * Base for measured layout elements. It stores a packed measured size and packed constraints, and
 * derives the visible width and height by clamping the size into the constraints. When the clamped
 * size differs from the measured one, placement shifts the element by half the difference so it
 * stays centred in the space it was given. The nested PlacementScope helpers all add that centred
 * offset before passing a packed position, z-index and optional layer block to placeAt, and the
 * relative variants mirror x using the shared static parent width and layout direction.
 */
package app.core;

import androidx.compose.ui.layout.Measurable;

public abstract class Placeable implements Measurable {
    /**
     * Packed constraints that start at DefaultValues.DEFAULT_RANGE; changing them through
     * setConstraints re-clamps the measured width and height.
     */
    public long constraints;
    public long measuredSize;
    public int measuredWidth;
    /**
     * measuredWidth and measuredHeight hold the clamped values and stay 0 until recalculateSize
     * first runs, because the constructor does not call it.
     */
    public int measuredHeight;

    public Placeable() {
        measuredSize = CommonUtils.packLongs(0, 0);
        constraints = DefaultValues.DEFAULT_RANGE;
    }

    // sizes are packed as (width << 32) | height
    public final long calculateCenteredOffset() {
        // Example: a measured width of 100 with a minimum of 120 clamps to 120, giving an x offset
        // of (120 - 100) / 2 = 10; a width of 200 with a maximum of 150 gives -25, pulling the
        // element left.
        return IntPacking.packInts((measuredWidth - (int) (measuredSize >> 32)) / 2, (measuredHeight - IntSize.getHeight(measuredSize)) / 2);
    }

    public abstract void placeAt(long position, float zIndex, Function1<? super LayerScope, UnitValue> layerBlock);

    public int getHeight() {
        return measuredHeight;
    }

    public Object getParentData() {
        return null;
    }

    public int getWidth() {
        return measuredWidth;
    }

    /**
     * Clamps each packed dimension into the constraint's minimum and maximum; both setters call
     * this so the stored and clamped sizes stay consistent.
     */
    public final void recalculateSize() {
        measuredWidth = RangeMath.coerceInInt((int) (measuredSize >> 32), Constraints.getMinWidth(constraints), Constraints.getMaxWidth(constraints));
        measuredHeight = RangeMath.coerceInInt(IntSize.getHeight(measuredSize), Constraints.getMinHeight(constraints), Constraints.getMaxHeight(constraints));
    }

    public final void setMeasuredSize(long l) {
        // Recalculation happens only on a real change, so setting the same size again costs
        // nothing.
        if (!IntSize.isSameSize(measuredSize, l)) {
            measuredSize = l;
            recalculateSize();
        }
    }

    public final void setConstraints(long l) {
        if (!Constraints.isSame(constraints, l)) {
            constraints = l;
            recalculateSize();
        }
    }

    public abstract static class PlacementScope {
        /**
         * These static fields are shared by every scope. DefaultPlacementScope reads parentWidth
         * and layoutDirection from here, so they must be set before relative placement.
         */
        public static int parentWidth;
        public static Segment parentCoordinates;
        public static final DefaultPlacementScope defaultScope = new DefaultPlacementScope(0);
        public static FrameContext layoutDirection = FrameContext.Ltr;

        public abstract FrameContext getLayoutDirection();

        public abstract int getParentWidth();

        /**
         * Places at (x, y) plus the centred offset, with z-index 0 and no layer block, ignoring
         * layout direction.
         */
        public static void place(PlacementScope scope, Placeable placeable, int x, int y) {
            long offset = IntPacking.packInts(x, y);
            long centeredOffset = placeable.calculateCenteredOffset();
            placeable.placeAt(IntPacking.packInts((int) (offset >> 32) + (int) (centeredOffset >> 32), IntOffset.getY(offset) + IntOffset.getY(centeredOffset)), 0.0f, null);
        }

        public static void placeWithZIndex(Placeable placeable, long offset, float zIndex) {
            long centeredOffset = placeable.calculateCenteredOffset();
            placeable.placeAt(IntPacking.packInts((int) (offset >> 32) + (int) (centeredOffset >> 32), IntOffset.getY(offset) + IntOffset.getY(centeredOffset)), zIndex, null);
        }

        public static void placeOffset(PlacementScope scope, Placeable placeable, long offset) {
            placeWithZIndex(placeable, offset, 0.0f);
        }

        // mirrors the x position for right-to-left layouts
        public static void placeRelative(PlacementScope scope, Placeable $this$placeRelative, int x, int y) {
            long offset = IntPacking.packInts(x, y);
            // Mirroring happens only for a non-Ltr direction and a non-zero parent width; for
            // example, a parent width of 300, a measured width of 100 and x 20 give x 180.
            if (scope.getLayoutDirection() != FrameContext.Ltr && scope.getParentWidth() != 0) {
                offset = IntPacking.packInts((scope.getParentWidth() - $this$placeRelative.measuredWidth) - (int) (offset >> 32), IntOffset.getY(offset));
            }
            long centeredOffset = $this$placeRelative.calculateCenteredOffset();
            $this$placeRelative.placeAt(IntPacking.packInts((int) (offset >> 32) + (int) (centeredOffset >> 32), IntOffset.getY(offset) + IntOffset.getY(centeredOffset)), 0.0f, null);
        }

        public static void placeRelativeWithEasing(PlacementScope scope, Placeable $this$placeRelative, int x, int y) {
            long offset = IntPacking.packInts(x, y);
            if (scope.getLayoutDirection() != FrameContext.Ltr && scope.getParentWidth() != 0) {
                offset = IntPacking.packInts((scope.getParentWidth() - $this$placeRelative.measuredWidth) - (int) (offset >> 32), IntOffset.getY(offset));
            }
            long centeredOffset = $this$placeRelative.calculateCenteredOffset();
            // Same placement as placeRelative, but always passes DefaultLayerBlock.INSTANCE as the
            // layer block.
            $this$placeRelative.placeAt(IntPacking.packInts((int) (offset >> 32) + (int) (centeredOffset >> 32), IntOffset.getY(offset) + IntOffset.getY(centeredOffset)), 0.0f, DefaultLayerBlock.INSTANCE);
        }

        public static void placeRelativeWithLayer(PlacementScope scope, Placeable $this$placeRelative, int x, int y, Function1 layerBlock, int mask) {
            // Bit 8 of mask replaces the given layer block with the default one; x is used as
            // given, without direction mirroring.
            if ((mask & 8) != 0) {
                layerBlock = DefaultLayerBlock.INSTANCE;
            }
            long offset = IntPacking.packInts(x, y);
            long centeredOffset = $this$placeRelative.calculateCenteredOffset();
            $this$placeRelative.placeAt(IntPacking.packInts((int) (offset >> 32) + (int) (centeredOffset >> 32), IntOffset.getY(offset) + IntOffset.getY(centeredOffset)), 0.0f, layerBlock);
        }

        public static void placeWithLayerAndZIndex(Placeable placeable, long offset, float zIndex, Function1 layerBlock) {
            long centeredOffset = placeable.calculateCenteredOffset();
            placeable.placeAt(IntPacking.packInts((int) (offset >> 32) + (int) (centeredOffset >> 32), IntOffset.getY(offset) + IntOffset.getY(centeredOffset)), zIndex, layerBlock);
        }

        public static void placeWithLayer(PlacementScope scope, Placeable $this$placeWithLayer, long offset) {
            placeWithLayerAndZIndex($this$placeWithLayer, offset, 0.0f, DefaultLayerBlock.INSTANCE);
        }

        public static final class DefaultPlacementScope extends PlacementScope {
            public DefaultPlacementScope(int i) {
            }

            /**
             * Updates the shared parentCoordinates and returns the wrapper's placingForAlignment
             * value from before the call, or false for a null wrapper. A parent that is placing
             * for alignment marks this wrapper as placing too. Coordinates are published only when
             * the wrapper is neither placing for alignment nor detached.
             */
            public static final boolean checkParentPlacement(DefaultPlacementScope scope, LayoutNodeWrapper outerWrapper) {
                boolean placing = false;
                if (outerWrapper == null) {
                    PlacementScope.parentCoordinates = null;
                } else {
                    boolean wasPlacing = outerWrapper.placingForAlignment;
                    LayoutNodeWrapper parent = outerWrapper.getParent();
                    if (parent != null && parent.placingForAlignment) {
                        placing = true;
                    }
                    if (placing) {
                        outerWrapper.placingForAlignment = true;
                    }
                    LayoutInfo layoutInfo = outerWrapper.getLayoutNode().layoutInfo;
                    if (!outerWrapper.placingForAlignment && !outerWrapper.detached) {
                        PlacementScope.parentCoordinates = outerWrapper.getPlacementCoordinates();
                    } else {
                        PlacementScope.parentCoordinates = null;
                    }
                    placing = wasPlacing;
                }
                return placing;
            }

            @Override // app.core.Placeable.PlacementScope
            public final int getParentWidth() {
                return PlacementScope.parentWidth;
            }

            @Override // app.core.Placeable.PlacementScope
            public final FrameContext getLayoutDirection() {
                return PlacementScope.layoutDirection;
            }
        }
    }
}
