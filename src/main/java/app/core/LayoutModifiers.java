/*
 * Builds and caches layout modifier specs, and offers helpers that attach them, or new padding and
 * size modifiers, to a Context2 receiver. Fraction specs pair a fraction with an inspector lambda
 * that records it under "fraction". Alignment specs pair an OffsetMeasurer with an offset lambda
 * and an inspector that records "align" and "unbounded". The static fields are built once at class
 * load and reused by defaultPadding, fillPadding and alignModifier, while the other helpers
 * allocate a new modifier on each call.
 */
package app.core;

public final class LayoutModifiers {
    public static final AlignedSizeModifier alignBottom;
    public static final AlignedSizeModifier alignCenter;
    public static final AlignedSizeModifier alignStart;
    public static final AlignedSizeModifier alignTop;
    /**
     * This initializer runs before the static block below, because static initializers run in
     * textual order, so defaultFraction is ready first; unlike the others it comes from
     * fractionSpecAnimated.
     */
    public static final FractionSpecHolder defaultFraction = fractionSpecAnimated(1f);
    public static final FractionSpecHolder defaultPadding;
    public static final FractionSpecHolder fillFraction;

    static {
        // fillFraction is built directly with kind 1 and a FractionSpecInit, not through either
        // factory method.
        fillFraction = new FractionSpecHolder(1, 1f, new FractionSpecInit(1f));
        defaultPadding = LayoutModifiers.fractionSpec(1f);
        // Every prebuilt alignment passes unbounded as false; alignModifier hands out alignTop for
        // CENTER and alignBottom for TOP_LEFT instead of allocating.
        alignStart = LayoutModifiers.alignVerticalSpec(OffsetMeasurer.Alignment.CENTER_VERTICAL_BIAS, false);
        alignCenter = LayoutModifiers.alignVerticalSpec(OffsetMeasurer.Alignment.START_VERTICAL_BIAS, false);
        alignTop = LayoutModifiers.alignSpec(OffsetMeasurer.Alignment.CENTER, false);
        alignBottom = LayoutModifiers.alignSpec(OffsetMeasurer.Alignment.TOP_LEFT, false);
    }

    public LayoutModifiers() {
        super();
    }

    /**
     * Wraps fraction in a holder with kind 3; fractionSpecAnimated differs only in passing kind 2.
     * The captured fraction is read both by the holder and by the inspector.
     */
    public static final FractionSpecHolder fractionSpec(float fraction) {
        final class FractionInspector extends Lambda implements Function1 {
            public FractionInspector() {
                super(1);
            }

            /**
             * Records the fraction under the key "fraction" in the holder's store and returns the
             * shared unit value.
             */
            @Override
            public final Object invoke(Object objectHolder) {
                ((ObjectHolder) objectHolder).store.put(fraction, "fraction");
                return UnitValue.INSTANCE;
            }
        }
        return new FractionSpecHolder(3, fraction, new FractionInspector());
    }

    public static final FractionSpecHolder fractionSpecAnimated(float fraction) {
        final class AnimatedFractionInspector extends Lambda implements Function1 {
            public AnimatedFractionInspector() {
                super(1);
            }

            @Override
            public final Object invoke(Object objectHolder) {
                ((ObjectHolder) objectHolder).store.put(fraction, "fraction");
                return UnitValue.INSTANCE;
            }
        }
        return new FractionSpecHolder(2, fraction, new AnimatedFractionInspector());
    }

    /**
     * Builds a modifier with kind 3 whose offset lambda and inspector both capture alignment, and
     * whose inspector also records unbounded.
     */
    public static final AlignedSizeModifier alignSpec(OffsetMeasurer alignment, boolean unbounded) {
        final class AlignOffset extends Lambda implements Function2 {
            public AlignOffset() {
                super(2);
            }

            /**
             * Unboxes the packed size, asks alignment for an offset with 0L as the first argument,
             * and wraps the packed result in an IntOffset.
             */
            @Override
            public final Object invoke(Object integers, Object frameContext) {
                long packed = ((Integers) integers).packed;
                FrameContext context = (FrameContext) frameContext;
                long offset = alignment.measure(0L, packed, context);
                return new IntOffset(offset);
            }
        }
        final class AlignInspector extends Lambda implements Function1 {
            public AlignInspector() {
                super(1);
            }

            @Override
            public final Object invoke(Object objectHolder) {
                ObjectHolder holder = (ObjectHolder) objectHolder;
                holder.store.put(alignment, "align");
                holder.store.put(unbounded, "unbounded");
                return UnitValue.INSTANCE;
            }
        }
        return new AlignedSizeModifier(3, unbounded, new AlignOffset(), alignment, new AlignInspector());
    }

    /**
     * Works like alignSpec but uses kind 2 and an IndexMeasurer, which measures a single int
     * rather than a packed pair.
     */
    public static final AlignedSizeModifier alignVerticalSpec(OffsetMeasurer.IndexMeasurer align, boolean unbounded) {
        final class VerticalAlignOffset extends Lambda implements Function2 {
            public VerticalAlignOffset() {
                super(2);
            }

            /**
             * Only the high 32 bits of packed are used. For a packed value whose high int is 100,
             * measureIndex(0, 100, context) runs and its result is packed with 0 as the second
             * int, so that half of the offset is always zero.
             */
            @Override
            public final Object invoke(Object integers, Object frameContext) {
                long packed = ((Integers) integers).packed;
                FrameContext context = (FrameContext) frameContext;
                long offset = ViewUtils.packInts(align.measureIndex(0, (int) (packed >> 32), context), 0);
                return new IntOffset(offset);
            }
        }
        final class VerticalAlignInspector extends Lambda implements Function1 {
            public VerticalAlignInspector() {
                super(1);
            }

            @Override
            public final Object invoke(Object objectHolder) {
                ObjectHolder holder = (ObjectHolder) objectHolder;
                holder.store.put(align, "align");
                holder.store.put(unbounded, "unbounded");
                return UnitValue.INSTANCE;
            }
        }
        return new AlignedSizeModifier(2, unbounded, new VerticalAlignOffset(), align, new VerticalAlignInspector());
    }

    /**
     * Reuses the cached defaultPadding spec built by fractionSpec(1f), so nothing is allocated per
     * call.
     */
    public static Context2 defaultPadding(Context2 $receiver) {
        return $receiver.l0(LayoutModifiers.defaultPadding);
    }

    /**
     * Reuses defaultFraction, the fractionSpecAnimated(1f) spec, rather than the fractionSpec
     * version that defaultPadding uses.
     */
    public static Context2 fillPadding(Context2 $receiver) {
        return $receiver.l0(defaultFraction);
    }

    // Unset values (flagged in mask) become Float.NaN.
    public static Context2 padding(Context2 $receiver, float start, float end, int mask) {
        float resolvedStart = (mask & 1) != 0 ? Float.NaN : start;
        // For example, mask 2 keeps start as given and turns end into NaN.
        float resolvedEnd = (mask & 2) != 0 ? Float.NaN : end;
        return $receiver.l0(new SizeLimitModifier(resolvedStart, resolvedEnd));
    }

    /**
     * Puts all in the second and fourth slots and zero in the first and third, and passes the
     * extra argument 5 that some other constructor calls omit.
     */
    public static final Context2 paddingAll(Context2 $receiver, float all) {
        return $receiver.l0(new SizeModifier(0.0F, all, 0.0F, all, true, 5));
    }

    /**
     * Bits 1, 2 and 4 replace start, top and end with NaN, as in padding. Bottom has no parameter:
     * it is 0 unless bit 8 is set, and then it is NaN. Mask 9 therefore gives a NaN start, the
     * given top and end, and a NaN bottom.
     */
    public static Context2 paddingEdges(Context2 $receiver, float start, float top, float end, int mask) {
        float resolvedStart = (mask & 1) != 0 ? Float.NaN : start;
        float resolvedTop = (mask & 2) != 0 ? Float.NaN : top;
        float resolvedEnd = (mask & 4) != 0 ? Float.NaN : end;
        float resolvedBottom = (mask & 8) == 0 ? 0.0F : Float.NaN;
        return $receiver.l0(new SizeModifier(resolvedStart, resolvedTop, resolvedEnd, resolvedBottom, true));
    }

    public static final Context2 paddingHorizontalVertical(Context2 $receiver, float horizontal, float vertical) {
        return $receiver.l0(new SizeModifier(horizontal, vertical, horizontal, vertical, true));
    }

    /**
     * Bits 1 and 2 turn horizontal and vertical into NaN. The two values then fill the second and
     * fourth slots, with zeros in the first and third, the same layout paddingAll uses.
     */
    public static Context2 paddingSymmetric(Context2 $receiver, float horizontal, float vertical, int mask) {
        float resolvedHorizontal = (mask & 1) != 0 ? Float.NaN : horizontal;
        float resolvedVertical = (mask & 2) != 0 ? Float.NaN : vertical;
        return $receiver.l0(new SizeModifier(0.0F, resolvedHorizontal, 0.0F, resolvedVertical, true, 5));
    }

    /**
     * Puts topBottom in the first and third slots and zeros in the second and fourth, and passes
     * the extra argument 10.
     */
    public static final Context2 paddingTopBottom(Context2 $receiver, float topBottom) {
        return $receiver.l0(new SizeModifier(topBottom, 0.0F, topBottom, 0.0F, true, 10));
    }

    /**
     * Uses the same value in all four slots and calls the constructor without the extra int.
     */
    public static final Context2 paddingUniform(Context2 $receiver, float padding) {
        return $receiver.l0(new SizeModifier(padding, padding, padding, padding, true));
    }

    /**
     * Bit 1 of mask replaces align with CENTER, so a call with mask 1 always yields the cached
     * alignTop spec. CENTER and TOP_LEFT are compared with equalsNullSafe and reuse cached specs;
     * any other alignment gets a new alignSpec with unbounded false on every call.
     */
    public static Context2 alignModifier(Context2 $receiver, Alignment2 align, int mask) {
        if ((mask & 1) != 0) {
            align = OffsetMeasurer.Alignment.CENTER;
        }

        AlignedSizeModifier alignedSizeModifier;
        if (ErrorUtils.equalsNullSafe(align, OffsetMeasurer.Alignment.CENTER)) {
            alignedSizeModifier = LayoutModifiers.alignTop;
        } else if (ErrorUtils.equalsNullSafe(align, OffsetMeasurer.Alignment.TOP_LEFT)) {
            alignedSizeModifier = LayoutModifiers.alignBottom;
        } else {
            alignedSizeModifier = LayoutModifiers.alignSpec(align, false);
        }
        return $receiver.l0(alignedSizeModifier);
    }
}
