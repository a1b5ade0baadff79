/*
 * Builds a screen section from Compose-style runtime calls. ScaffoldContent lays out a vertically
 * padded column holding a title label, a spacer and a horizontally padded inner column for the
 * caller's content. LabeledButton draws the title as text on a translucent, partly rounded
 * background. Both functions track parameter changes in bit flags, skip work when the composer
 * allows it and nothing changed, and register a restart lambda that reruns them with the same
 * arguments.
 */
package app.core;

public final class ComposableScreens {
    /**
     * In changed, bit 0 forces a rerun, the bits in 0xe describe title and those in 0x70 describe
     * content; dirty and dirtyAll add the composer's own comparisons where the caller left a slot
     * at zero.
     */
    public static final void ScaffoldContent(String title, ThreeArgFunction<? super ColumnContentScope, ? super UiComposer, ? super Integer, UnitValue> content, UiComposer composer, int changed) {
        int dirty = changed;
        UiComposerImpl impl = composer.startRestartGroup(1046841229);
        // A zero slot means the caller did not know; impl.changed then records 4 for a new title
        // or 2 for an unchanged one.
        if ((changed & 0xe) == 0) {
            dirty = (impl.changed(title) ? 4 : 2) | changed;
        }
        int dirtyAll = (changed & 0x70) == 0 ? dirty | (impl.changed(content) ? 32 : 16) : dirty;
        // Skips only when title reads 2, content reads 16 and bit 0 is clear: with changed 0 and
        // both values unchanged, dirtyAll is 18 and 18 & 0x5b is 18.
        if ((dirtyAll & 0x5b) == 18 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            ContentPadding padding = ((ContentPadding.Companion) null).current(impl);
            Context2.Companion baseModifier = Context2.Companion.INSTANCE;
            // The outer column takes only the vertical part of the ambient ContentPadding; the
            // inner column below takes only the horizontal part.
            Context2 outerModifier = AppUtils2.paddingSymmetricDefault(baseModifier, 0.0F, padding.vertical, 1);
            impl.startReplaceableGroup(-483455358);
            Arrangements.Vertical arrangement = Arrangements.TOP;
            AlignmentSpec.Horizontal alignment = Alignments.Presets.start;
            LayoutPolicy outerPolicy = ColumnLayout.measurePolicy(arrangement, alignment, impl);
            impl.startReplaceableGroup(-1323940314);
            CompositionLocalKey densityKey = CompositionLocals.localDensity;
            ColorSource outerDensity = (ColorSource) impl.consume(densityKey);
            CompositionLocalKey layoutDirectionKey = CompositionLocals.localLayoutDirection;
            LayoutDir outerLayoutDirection = (LayoutDir) impl.consume(layoutDirectionKey);
            CompositionLocalKey viewConfigurationKey = CompositionLocals.localViewConfiguration;
            ViewConfiguration2 outerViewConfiguration = (ViewConfiguration2) impl.consume(viewConfigurationKey);
            NodeSetters.COMPANION.getClass();
            LayoutElement.Factory constructor = NodeSetters.Companion.constructor;
            ComposableBlock outerContent = ComposableLambdas.materializerOf(outerModifier);
            if (!(impl.applier instanceof NodeApplier)) {
                ComposableLambdas.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            // While inserting, a fresh node is built with the shared constructor; on recomposition
            // the existing node is reused.
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            impl.reusing = false;
            NodeSetters.Companion.MeasurePolicySetter setMeasurePolicy = NodeSetters.Companion.setMeasurePolicy;
            Helpers2.set(impl, outerPolicy, setMeasurePolicy);
            NodeSetters.Companion.DensitySetter setDensity = NodeSetters.Companion.setDensity;
            Helpers2.set(impl, outerDensity, setDensity);
            NodeSetters.Companion.LayoutDirectionSetter setLayoutDirection = NodeSetters.Companion.setLayoutDirection;
            Helpers2.set(impl, outerLayoutDirection, setLayoutDirection);
            NodeSetters.Companion.ViewConfigurationSetter setViewConfiguration = NodeSetters.Companion.setViewConfiguration;
            // Applies the view configuration through SkippableUpdaters, then runs the outer
            // modifier's materializer with the same two group keys that the inner column opens
            // explicitly below.
            MaterializerCalls.invokeWithGroups(0, outerContent, SkippableUpdaters.update(impl, outerViewConfiguration, setViewConfiguration, impl), impl, 2058660585, -1163856341);
            ColumnContentScopeImpl scope = ColumnContentScopeImpl.INSTANCE;
            // Only title's slot is forwarded, and defaults 2 marks the modifier as omitted, so
            // LabeledButton falls back to Context2.Companion.INSTANCE.
            LabeledButton(title, null, impl, dirtyAll & 0xe, 2);

            // Spacer
            Spacers.verticalSpace(scope, 8, impl, 54);

            Context2 innerModifier = AppUtils2.paddingSymmetricDefault(baseModifier, padding.horizontal, 0.0F, 2);
            // Moves content's slot from bits 4-6 to bits 10-12; an unchanged content flag 16
            // becomes 1024.
            int contentChanged = dirtyAll << 6 & 0x1c00;
            impl.startReplaceableGroup(-483455358);
            LayoutPolicy innerPolicy = ColumnLayout.measurePolicy(arrangement, alignment, impl);
            impl.startReplaceableGroup(-1323940314);
            ColorSource innerDensity = (ColorSource) impl.consume(densityKey);
            LayoutDir innerLayoutDirection = (LayoutDir) impl.consume(layoutDirectionKey);
            ViewConfiguration2 innerViewConfiguration = (ViewConfiguration2) impl.consume(viewConfigurationKey);
            ComposableBlock innerContent = ComposableLambdas.materializerOf(innerModifier);
            int innerChanged = (contentChanged << 3 & 0x70) << 9 & 0x1c00 | 6;
            if (!(impl.applier instanceof NodeApplier)) {
                ComposableLambdas.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            impl.reusing = false;
            innerContent.invoke(UpdaterChains.applyAll(impl, innerPolicy, setMeasurePolicy, impl, innerDensity, setDensity, impl, innerLayoutDirection, setLayoutDirection, impl, innerViewConfiguration, setViewConfiguration, impl), impl, innerChanged >> 3 & 0x70);
            impl.startReplaceableGroup(2058660585);
            impl.startReplaceableGroup(-1163856341);
            if ((innerChanged >> 9 & 0xe & 0xb) == 2 && impl.getSkipping()) {
                impl.skipToGroupEnd();
            } else {
                // Shifting back restores content's slot to bits 4-6, so 1024 returns to 16, and OR
                // 6 fills the scope slot, giving 22.
                content.invoke(scope, impl, contentChanged >> 6 & 0x70 | 6);
            }
            GroupEnds.end(impl, false, false, true, false);
            GroupEnds.end(impl, false, false, false, true);
            impl.end(false);
            impl.end(false);
        }
        // A non-null restart scope means the composer may rerun this call later, so a lambda that
        // reinvokes it is stored there.
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            final class ScaffoldRestart extends Lambda implements Function2 {
                public ScaffoldRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object next, Object changedFlags) {
                    UiComposer nextComposer = (UiComposer) next;
                    ((Number) changedFlags).intValue();
                    // Passes changed | 1, setting bit 0, which 0x5b includes, so the rerun cannot
                    // take the skip branch; the flags supplied by the scope are ignored.
                    ComposableScreens.ScaffoldContent(title, content, nextComposer, changed | 1);
                    return UnitValue.INSTANCE;
                }
            }
            restartScope.updateBlock = new ScaffoldRestart();
        }
    }

    /**
     * Bit 1 of defaults marks title and bit 2 marks modifier as omitted; changed uses the same
     * slot layout as ScaffoldContent.
     */
    public static final void LabeledButton(String title, Context2 modifier, UiComposer composer, int changed, int defaults) {
        int dirty = changed;
        UiComposerImpl impl = composer.startRestartGroup(2066764466);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (impl.changed(title) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Context2 actualModifier;
        // A defaulted modifier sets 0x30, which the skip mask reduces to 16, so it counts as
        // unchanged: with defaults 2 and an unchanged title, dirty is 50 and 50 & 0x5b is 18.
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            actualModifier = modifier;
            dirty |= impl.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if ((dirty & 0x5b) == 18 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // The default modifier is substituted only when composing, so the skip branch leaves
            // actualModifier as it was passed.
            if (modifierDefault != 0) {
                actualModifier = Context2.Companion.INSTANCE;
            }
            TextWeight weight = TextWeight.EMPHASIS;
            long fontSize = TextUnits.ofInt(16);
            long letterSpacing = TextUnits.ofDouble(0.5);
            // Label style: font size 16, letter spacing 0.5 and EMPHASIS weight.
            TextStyleSpec textStyle = new TextStyleSpec(0L, fontSize, weight, null, null, letterSpacing, null, null, 0L, 262009);
            // The background comes from the local content color, with 0.35 given as alpha.
            long background = ItemInfo.withAlpha(((Span) impl.consume(ContentColors.localContentColor)).start, 0.35F, 0.0F, 0.0F, 0.0F, 14);
            float zero = 0;
            // Corner radii are given as zero, radius, radius, zero, so two corners are rounded by
            // 24 and two stay square.
            float radius = 24;
            TextComposables.text(title, AppUtils2.paddingSymmetric(Backgrounds.background(actualModifier, background, CornerShapes.rounded(zero, radius, radius, zero)), 16, 4), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, textStyle, impl, dirty & 0xe, 0, 32764);
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            Context2 restartModifier = actualModifier;
            final class LabelRestart extends Lambda implements Function2 {
                public LabelRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object next, Object changedFlags) {
                    UiComposer nextComposer = (UiComposer) next;
                    ((Number) changedFlags).intValue();
                    ComposableScreens.LabeledButton(title, restartModifier, nextComposer, changed | 1, defaults);
                    return UnitValue.INSTANCE;
                }
            }
            restartScope.updateBlock = new LabelRestart();
        }
    }
}
