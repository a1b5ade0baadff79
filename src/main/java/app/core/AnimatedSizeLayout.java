/*
 * Layout modifier that measures its child with the incoming constraints and reports the child's
 * own size. It places the child at an offset taken from a shared child animation. At each
 * placement it asks that animation for a value and picks the animation spec from the current
 * transition segment: the preview SlideConfig's spec when entering, the close SlideConfig's spec
 * when exiting, and otherwise a default spring. The size packed at measure time is passed,
 * together with this layout, to a SizeProvider for the animate call.
 */
package app.core;

public final class AnimatedSizeLayout extends LayoutModifierBase {
    /**
     * Animation whose PackedOffset value is read during placement to position the child.
     */
    public final StateTransition<TransitionState>.ChildAnimation<PackedOffset, Vector2D> sharedTransition;
    /**
     * Read by ContentTransitionSelector for the PreEnter to Visible segment; a null config or a
     * null spec falls back to the spring.
     */
    public final FloatHolder<SlideConfig> previewState;
    /**
     * Read for the Visible to PostExit segment, with the same fallback to the spring on null.
     */
    public final FloatHolder<SlideConfig> closeState;
    public final ContentTransitionSelector contentTransition;

    public AnimatedSizeLayout(final StateTransition<TransitionState>.ChildAnimation<PackedOffset, Vector2D> sharedVal, final FloatHolder<SlideConfig> previewVal, final FloatHolder<SlideConfig> closeVal) {
        this.sharedTransition = sharedVal;
        this.previewState = previewVal;
        this.closeState = closeVal;
        // Created once here and reused for every animate call.
        this.contentTransition = new ContentTransitionSelector();
    }

    @Override
    public final LayoutResult measure(final MeasureContext measureScope, final MeasurableNode measurable, final long constraints) {
        final MeasuredItem placeable = measurable.measure(constraints);
        int width = placeable.measuredWidth;
        int height = placeable.measuredHeight;
        // Width and height are packed into one long so the placement block and SizeProvider carry
        // the size as a single value.
        final long size = CommonUtils.packLongs(width, height);
        final SizeTransitionMeasure sizeMeasure = new SizeTransitionMeasure(placeable, size);
        // The layout reports no alignment lines, and sizeMeasure is the block that places the
        // child.
        return measureScope.layout(width, height, NoEntriesMap.instance, sizeMeasure);
    }

    private final class SizeTransitionMeasure extends Lambda
    implements Invocable1 {
        final MeasuredItem placeable;
        final long size;

        SizeTransitionMeasure(final MeasuredItem placeable, final long size) {
            super(1);
            this.placeable = placeable;
            this.size = size;
        }

        @Override
        public final Object invoke(final Object o) {
            final MeasuredItem.PlacementScope placementScope = (MeasuredItem.PlacementScope) o;
            // animate is called on every placement, so the offset reflects the animation's value
            // at that pass.
            final StateTransition.ChildAnimation.Handle sizeAnim = sharedTransition.animate(contentTransition,
                new SizeProvider(AnimatedSizeLayout.this, size));
            final long newOffset = ((PackedOffset) sizeAnim.getValue()).packedValue;
            // The child is placed with a layer at the animated offset instead of at the origin.
            MeasuredItem.PlacementScope.placeWithLayer(placementScope, placeable, newOffset);
            return UnitValue.INSTANCE;
        }
    }

    @SuppressWarnings("RedundantConditional")
    final class ContentTransitionSelector extends Lambda
    implements Invocable1 {
        ContentTransitionSelector() {
            super(1);
        }

        @Override
        public final Object invoke(final Object o) {
           final StateTransition.Segment transitionUpdateResult = (StateTransition.Segment) o;
           final TransitionState from = TransitionState.PreEnter;
           final TransitionState to = TransitionState.Visible;
            // The entering segment is checked first. A segment matching neither check, such as
            // PostExit to Visible, falls through to the spring.
            if (transitionUpdateResult.isTransitioningTo(from, to)) {
                final SlideConfig state = AnimatedSizeLayout.this.previewState.getValue();
                if (state != null) {
                    final FiniteAnimSpec spec = state.animationSpec;
                    if (spec != null) {
                        return spec;
                    }
                }
            } else if (transitionUpdateResult.isTransitioningTo(to, TransitionState.PostExit)) {
                final SlideConfig state = AnimatedSizeLayout.this.closeState.getValue();
                if (state != null) {
                    final FiniteAnimSpec spec = state.animationSpec;
                    if (spec != null) {
                        return spec;
                    }
                }
            }
            // Returned whenever no matching SlideConfig supplies a spec.
            return Springs.intOffsetSpring;
        }
    }
}
