/*
 * Composables that place a handle at a position and orient it by direction, plus a helper that
 * draws into a cached shadow bitmap. DirectionalCornerBox picks top-left or top-right alignment
 * from isLeading, the text direction and isReversed. It passes either the caller's content or a
 * default DirectionalContainer with semantics into SizedAlignedBox, which rounds the offset to
 * whole pixels and lays the content out in a box. Each composable tracks change flags, skips when
 * its arguments are unchanged, and registers a restart lambda that re-runs it with the same
 * arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;

public final class RtlLayoutComposables {
    /**
     * Draws the default handle: the modifier is padded with RtlLayoutParams.HANDLE_RADIUS and
     * HANDLE_SIZE and rendered with a DirectionalContent built from the other three arguments.
     * changed holds a force bit at bit 0, then one 3-bit slot per parameter: modifier in bits 1–3,
     * isLeading in 4–6, direction in 7–9 and isReversed in 10–12.
     */
    public static final void DirectionalContainer(UiModifier modifier, boolean isLeading, TextDirection direction, boolean isReversed, Composer composer, int changed) {
        int dirty;
        ComposerImpl impl = composer.startRestartGroup(47957398);
        // A zero slot means the caller did not report that argument, so the composer is asked. 4
        // marks it changed and 2 marks it unchanged; the same pair appears shifted in each later
        // slot: 32/16, 256/128, 2048/1024.
        if ((changed & 14) == 0) {
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= impl.changed(isLeading) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= impl.changed(direction) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= impl.changed(isReversed) ? 2048 : 1024;
        }
        // Skips only when every masked slot reads unchanged and bit 0 is clear. With changed = 0
        // and nothing changed, dirty = 2 | 16 | 128 | 1024 = 1170, which passes. If isLeading
        // changed, dirty = 1186 and 1186 & 5851 = 1154, so the body runs.
        if ((dirty & 5851) == 1170 && impl.skipping()) {
            impl.skipToGroupEnd();
        } else {
            ViewUtils.renderContent(ModifierChain.wrap(LayoutModifiers.paddingHorizontalVertical(modifier, RtlLayoutParams.HANDLE_RADIUS, RtlLayoutParams.HANDLE_SIZE), new DirectionalContent(isLeading, direction, isReversed)), impl, 0);
        }
        RecomposeScope endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            final class ContainerRestart extends Lambda implements Function2 {
                public ContainerRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Composer composer2 = (Composer) o;
                    ((Number) o1).intValue();
                    // changed | 1 sets bit 0, which every skip test here masks and requires to be
                    // clear. A re-run from a restart lambda therefore always executes the body;
                    // the same holds in the other two functions.
                    RtlLayoutComposables.DirectionalContainer(modifier, isLeading, direction, isReversed, composer2, changed | 1);
                    return UnitValue.INSTANCE;
                }
            }
            endRestartGroup.updateBlock = new ContainerRestart();
        }
    }

    /**
     * Lays content out in a box at the given offset and alignment. The slots are offset in bits
     * 1–3, alignment in 4–6 and content in 7–9. The unchanged pattern is 146 = 2 | 16 | 128 under
     * mask 731.
     */
    public static final void SizedAlignedBox(long offset, Alignment alignment, Function2<? super Composer, ? super Integer, UnitValue> content, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl;
        ComposerImpl impl = composer.startRestartGroup(-1409050158);
        if ((changed & 14) == 0) {
            dirty = (impl.changed(offset) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= impl.changed(alignment) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= impl.changed(content) ? 256 : 128;
        }
        if ((dirty & 731) == 146 && impl.skipping()) {
            impl.skipToGroupEnd();
            composerImpl = impl;
        } else {
            // The offset is rounded to whole pixels and packed into an IntOffset, so only the
            // rounded value reaches the layout state.
            long packInts = IntPacking.packInts(FlowUtils.roundToInt(Offset.getX(offset)), FlowUtils.roundToInt(Offset.getY(offset)));
            IntOffset intOffset = new IntOffset(packInts);
            impl.startReplaceableGroup(511388516);
            boolean alignmentChanged = impl.changed(alignment);
            boolean anyChanged = impl.changed(intOffset) | alignmentChanged;
            Object rememberedValue = impl.nextSlot();
            // The AlignedBoxState is rebuilt only when the alignment or the rounded offset
            // changes, or when the slot is still Empty on first composition. A sub-pixel move that
            // rounds to the same IntOffset keeps the remembered state.
            if (anyChanged || rememberedValue == Composer.Companion.Empty) {
                rememberedValue = new AlignedBoxState(alignment, packInts);
                impl.updateValue(rememberedValue);
            }
            impl.end(false);
            composerImpl = impl;
            // Shifting dirty left by 3 and masking with 7168 moves content's slot from bits 7–9 to
            // bits 10–12, matching content's fourth position in layoutBox. The other slots are
            // passed as 0, so layoutBox checks them itself.
            BoxHelper.layoutBox((AlignedBoxState) rememberedValue, null, new BoxOptions(false, true, 15), content, impl, (dirty << 3) & 7168, 2);
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            final class BoxRestart extends Lambda implements Function2 {
                public BoxRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Composer composer2 = (Composer) o;
                    ((Number) o1).intValue();
                    RtlLayoutComposables.SizedAlignedBox(offset, alignment, content, composer2, changed | 1);
                    return UnitValue.INSTANCE;
                }
            }
            endRestartGroup.updateBlock = new BoxRestart();
        }
    }

    /**
     * The slots are position in bits 1–3, isLeading in 4–6, direction in 7–9, isReversed in 10–12,
     * modifier in 13–15 and content in 16–18. The unchanged pattern is 74898 = 2 | 16 | 128 | 1024
     * | 8192 | 65536.
     */
    public static final void DirectionalCornerBox(long position, boolean isLeading, TextDirection direction, boolean isReversed, UiModifier modifier, Function2<? super Composer, ? super Integer, UnitValue> content, Composer composer, int changed) {
        int dirty = changed;
        ComposerImpl impl = composer.startRestartGroup(-616295642);
        if ((changed & 14) == 0) {
            dirty = (impl.changed(position) ? 4 : 2) | changed;
        }
        if ((changed & 112) == 0) {
            dirty |= impl.changed(isLeading) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= impl.changed(direction) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= impl.changed(isReversed) ? 2048 : 1024;
        }
        if ((changed & 57344) == 0) {
            dirty |= impl.changed(modifier) ? 16384 : 8192;
        }
        int flags = (changed & 458752) == 0 ? dirty | (impl.changed(content) ? 131072 : 65536) : dirty;
        if ((flags & 374491) == 74898 && impl.skipping()) {
            impl.skipToGroupEnd();
        } else {
            TextDirection rtl = TextDirection.Rtl;
            TextDirection ltr = TextDirection.Ltr;
            final class CornerContent extends Lambda implements Function2 {
                public CornerContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Composer inner = (Composer) o;
                    // (o1 & 11) == 2 is the single-slot form of the same skip test, applied to the
                    // inner lambda's own change flags.
                    if ((((Number) o1).intValue() & 11) == 2 && inner.skipping()) {
                        inner.skipToGroupEnd();
                    } else {
                        // With no content, the default handle is used. A SemanticsBlock,
                        // remembered per isLeading and position, is applied as semantics to the
                        // modifier before DirectionalContainer is called.
                        if (content == null) {
                            inner.startReplaceableGroup(386443790);
                            Boolean leading = isLeading;
                            Offset offsetKey = new Offset(position);
                            inner.startReplaceableGroup(511388516);
                            boolean invalid = inner.changed(leading) | inner.changed(offsetKey);
                            Object block = inner.rememberedValue();
                            if (invalid || block == Composer.Companion.Empty) {
                                block = new SemanticsBlock(isLeading, position);
                                inner.updateRememberedValue(block);
                            }
                            inner.endReplaceableGroup();
                            UiModifier semanticsModifier = SemanticsModifiers.semantics(modifier, false, (Function1) block);
                            // isLeading, direction and isReversed sit in slots 1–3 in both
                            // functions, so their bits pass through unshifted. Slot 0 stays 0
                            // because the semantics modifier is a new value, not the caller's
                            // modifier.
                            RtlLayoutComposables.DirectionalContainer(semanticsModifier, isLeading, direction, isReversed, inner, flags & 112 | flags & 896 | flags & 7168);
                        } else {
                            inner.startReplaceableGroup(386444465);
                            // flags >> 15 & 14 moves content's change bits from bits 16–18 down to
                            // bits 1–3 for the call.
                            content.invoke(inner, flags >> 15 & 14);
                        }
                        inner.endReplaceableGroup();
                    }
                    return UnitValue.INSTANCE;
                }
            }
            // the handle anchors at its top-left corner in these cases, otherwise at its top-right corner
            boolean alignLeft = isLeading
                    ? (direction != ltr || isReversed) && (direction != rtl || !isReversed)
                    : direction == ltr && !isReversed || direction == rtl && isReversed;
            // alignLeft worked through: leading with Ltr and not reversed gives false (TopRight).
            // Leading with Ltr reversed, or Rtl not reversed, gives true (TopLeft). Leading with
            // Rtl reversed gives false. A trailing handle gets the opposite result in each of
            // these four cases. flags & 14 passes position's slot as the offset slot. 384 sets
            // bits 7 and 8 in the content slot, so SizedAlignedBox neither calls changed on the
            // lambda nor counts it as changed in its skip test.
            SizedAlignedBox(position, alignLeft ? Alignment.TopLeft : Alignment.TopRight, ComposeSupport.composableLambda(impl, 732099485, new CornerContent()), impl, flags & 14 | 384);
        }
        RecomposeScope endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            final class CornerBoxRestart extends Lambda implements Function2 {
                public CornerBoxRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Composer composer2 = (Composer) o;
                    ((Number) o1).intValue();
                    RtlLayoutComposables.DirectionalCornerBox(position, isLeading, direction, isReversed, modifier, content, composer2, changed | 1);
                    return UnitValue.INSTANCE;
                }
            }
            endRestartGroup.updateBlock = new CornerBoxRestart();
        }
    }

    /**
     * Draws into a cached square bitmap whose side is 2 × ceil(radius); for example, radius 4.2
     * gives 10 px. The bitmap, canvas and DrawContext live in static PackageUtils fields shared by
     * all calls.
     */
    public static final ShadowBitmap renderBlurShadow(ShadowScope cacheScope, float radius) {
        int ceil = ((int) (float) Math.ceil(radius)) * 2;
        ShadowBitmap shadowBitmap = PackageUtils.cachedBitmap;
        DrawCanvas canvas = PackageUtils.cachedCanvas;
        DrawContext drawContext = PackageUtils.cachedDrawContext;
        // A new bitmap and canvas are made only when none is cached or the cached bitmap is
        // narrower or shorter than the needed side. A larger cached bitmap is reused, and drawing
        // then covers its full size.
        if (shadowBitmap == null || canvas == null || ceil > shadowBitmap.getWidth() || ceil > shadowBitmap.getHeight()) {
            PlatformBitmap bitmap = ImageBitmaps.create(ceil, ceil, 1, 24);
            shadowBitmap = bitmap;
            PackageUtils.cachedBitmap = shadowBitmap;
            canvas = ComposeSupport.canvasOf(bitmap);
            PackageUtils.cachedCanvas = canvas;
        }
        if (drawContext == null) {
            drawContext = new DrawContext();
            PackageUtils.cachedDrawContext = drawContext;
        }
        LayoutDirection layoutDirection = cacheScope.holder.getLayoutDirection();
        long packFloats = GraphicsUtils.packFloats(shadowBitmap.getWidth(), shadowBitmap.getHeight());
        DrawContext.Scope scope = drawContext.drawContext;
        ColorSource previousDensity = scope.density;
        LayoutDirection previousDirection = scope.layoutDirection;
        DrawCanvas previousCanvas = scope.canvas;
        long previousSize = scope.size;
        // The shared scope's density, direction, canvas and size are swapped in for this drawing
        // and put back afterwards, so the cached DrawContext is left as it was found.
        scope.density = cacheScope;
        scope.layoutDirection = layoutDirection;
        scope.canvas = canvas;
        scope.size = packFloats;
        canvas.save();
        // After a full-size rect in ItemInfo.clear, draws a radius × radius square at the origin
        // and a circle of that radius centred at (radius, radius), both in one solid colour.
        DrawUtils.drawRect(drawContext, ItemInfo.clear, 0L, drawContext.getSize(), 0.0f, null, 58);
        DrawUtils.drawRect(drawContext, OffsetMath.solidColor(4278190080L), Offset.Zero, GraphicsUtils.packFloats(radius, radius), 0.0f, null, 120);
        DrawUtils.drawCircle(drawContext, OffsetMath.solidColor(4278190080L), radius, ViewUtils.packOffset(radius, radius), null, 120);
        canvas.restore();
        DrawContext.Scope restored = drawContext.drawContext;
        restored.density = previousDensity;
        restored.layoutDirection = previousDirection;
        restored.canvas = previousCanvas;
        restored.size = previousSize;
        return shadowBitmap;
    }
}
