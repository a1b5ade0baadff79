/*
 * Layout modifier that measures its child at the given constraints but reports a size that moves
 * toward the measured one through an animation. The animation sits in an AnimData held by
 * animState. The first measure creates it at the measured size. Each later measure whose size
 * differs from the animation's target launches a RetryingPoller coroutine in scope with that new
 * size. Every layout result takes the animation's current value, and the child is placed at the
 * origin.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class AnimatedSizeModifier extends BaseAction {
    public Function2<? super Integers, ? super Integers, UnitValue> sizeChangedListener;
    public final AnchorFlow<Integers> animatable;
    public final CoroutineScope3 scope;
    public final MutableValue animState;

    /**
     * Pairs the size animation with the size it last started from. Equality compares anim
     * null-safely and startSize as packed sizes.
     */
    public static final class AnimData {
        public final Animatable<Integers, AnimationValue> anim;
        public long startSize;

        public AnimData() {
            throw null;
        }

        public AnimData(Animatable anim, long startSize) {
            this.anim = anim;
            this.startSize = startSize;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AnimData)) {
                return false;
            }
            AnimData animData = (AnimData) other;
            if (!ErrorUtils.equalsNullSafe(this.anim, animData.anim)) {
                return false;
            }
            return Integers.equalsPacked(this.startSize, animData.startSize);
        }

        @Override
        public final int hashCode() {
            // Folds the 64-bit startSize into an int by xoring its high and low halves, then mixes
            // it with the anim hash.
            return (this.anim.hashCode() * 31) + ((int) (this.startSize ^ (this.startSize >>> 32)));
        }

        @Override
        public final String toString() {
            return StringBuilderFactory.create("AnimData(anim=")
                    .append(this.anim)
                    .append(", startSize=")
                    .append((Object) Integers.toStringPacked(this.startSize))
                    .append(')')
                    .toString();
        }
    }

    public AnimatedSizeModifier(SizeAnchorFlow animatable, CoroutineScope3 scope) {
        this.animatable = animatable;
        this.scope = scope;
        // A null value marks that no animation exists yet; measure creates one on its first pass.
        this.animState = StateUtils.createState(null);
    }


    @Override
    public MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(constraints);
        // Width goes into the upper 32 bits of the packed long, which is how the layout call below
        // reads it back with a shift by 32.
        long size = CommonUtils.packLongs(placeable.width, placeable.height);
        AnimData animData = (AnimData) this.animState.getValue();
        if (animData != null) {
            // Restart the animation when the measured size moved away from its target
            if (!Integers.equalsPacked(size, ((Integers) animData.anim.targetValueState.getValue()).packed)) {
                // The start is taken from the value currently shown, not the old target, so a
                // resize during an animation continues from where it visibly is.
                long currentSize = animData.anim.currentValue().packed;
                animData.startSize = currentSize;
                Helpers2.newDispatchedCoroutineWithDefaults(this.scope, null, 0, new RetryingPoller(animData, size, this, null), 3);
            }
        } else {
            // The first measure starts the animation at the measured size, so nothing moves yet;
            // the packed 1x1 value is passed as its third argument.
            Animatable animation = new Animatable<>(new Integers(size), SpringDefaults.defaultSpec, new Integers(CommonUtils.packLongs(1, 1)));
            animData = new AnimData(animation, size);
        }
        // The state is written back on every pass, which is how the AnimData created on the first
        // measure is kept.
        this.animState.setValue(animData);
        long animatedSize = animData.anim.currentValue().packed;
        // The reported size can lag the child's: measured 200x100 while the animation is at
        // 120x100 gives a 120x100 layout. No alignment lines are reported, and PlacementBlock puts
        // the child at (0, 0).
        return measureScope.layout((int) (animatedSize >> 32), Integers.heightOf(animatedSize), EmptyMap.INSTANCE, new PlacementBlock(placeable));
    }
}
