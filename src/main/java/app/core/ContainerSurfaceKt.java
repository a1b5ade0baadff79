/*
 * Draws a centered box that is clickable, with a ripple and a minimum touch size, and gives its
 * children a content alpha that depends on enabled. The changed and defaults bit masks record, per
 * parameter, whether its value is known unchanged or should take its default. This lets the whole
 * body be skipped when nothing changed. After the body, a restart block is stored that calls this
 * function again with the resolved arguments, so the scope can be redrawn on its own.
 */
package app.core;

public final class ContainerSurfaceKt {
    /**
     * Passed as the second argument to rememberRipple when the click indication is built.
     */
    public static final float DEFAULT_ELEVATION;

    static {
        DEFAULT_ELEVATION = 24;
    }

    public static final void ContainerSurface(DismissCallback<UnitValue> onClick, ComposableSlot composableSlot, boolean enabled, InteractionTracker tracker, Callback2<? super ComposerHandle, ? super Integer, UnitValue> content, ComposerHandle composer, int changed, int defaults) {
        // Each parameter owns a three-bit group in dirty: onClick bits 1-3, composableSlot 4-6,
        // enabled 7-9, tracker 10-12 and content 13-15. In each group the low bit means unchanged
        // and the middle bit means changed. A default sets both bits, so no comparison is made for
        // it.
        int dirty = changed;
        ComposerState p = composer.startRestartGroup(-111063634);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (p.changed(onClick) ? 4 : 2) | changed;
        }
        ComposableSlot slot = composableSlot;
        int slotDefault = defaults & 2;
        if (slotDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= p.changed(composableSlot) ? 32 : 16;
        }
        int enabledDefault = defaults & 4;
        if (enabledDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= p.changedFlag(enabled) ? 256 : 128;
        }
        InteractionTracker activeTracker = tracker;
        int trackerDefault = defaults & 8;
        if (trackerDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= p.changed(tracker) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= p.changed(content) ? 16384 : 8192;
        }
        // Mask 46811 keeps bit 0 plus the low and high bit of each group. When every parameter is
        // unchanged, dirty is 2|16|128|1024|8192 = 9362 and the body is skipped. The restart block
        // passes changed | 1, which sets bit 0, so the test fails and the body runs.
        if ((46811 & dirty) == 9362 && p.isSkipping()) {
            p.skipToGroupEnd();
        } else {
            // Defaults are applied only when the body runs. The restart block passes the original
            // defaults mask, so they are applied again on each restart.
            if (slotDefault != 0) {
                slot = ComposableSlot.Companion.INSTANCE;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            // A default tracker is created once and remembered in this group, so the same instance
            // survives redraws. EMPTY marks a slot that holds nothing yet.
            if (trackerDefault != 0) {
                p.startReplaceableGroup(-492369756);
                Object remembered = p.rememberedValue();
                if (remembered == ComposerHandle.Companion.EMPTY) {
                    remembered = new InteractionTrackerImpl();
                    p.updateRememberedValue(remembered);
                }
                p.endGroup(false);
                activeTracker = (InteractionTracker) remembered;
            }
            // The slot is first given a minimum touch size. It is then made clickable with the
            // tracker, a remembered ripple, enabled, a role and onClick.
            ComposableSlot clickableSlot = Clickables.clickable(TouchTargets.minimumSize(slot), activeTracker, Ripples.rememberRipple(false, DEFAULT_ELEVATION, 0L, p, 54, 4), enabled, new SemanticRole(0), onClick, 8);
            Alignment2 alignment = AlignmentDefaults.Companion.CENTER;
            p.startReplaceableGroup(733328855);
            MeasureRule measureRule = BoxLayout.rememberMeasureRule(alignment, false, p);
            p.startReplaceableGroup(-1323940314);
            DensityScope density = (DensityScope) p.consume(LocalsHolder.LOCAL_DENSITY);
            FrameContext frameContext = (FrameContext) p.consume(LocalsHolder.LOCAL_LAYOUT_DIRECTION);
            ViewConfig viewConfig = (ViewConfig) p.consume(LocalsHolder.LOCAL_VIEW_CONFIGURATION);
            NodeFactory factory = NodeUpdaters.Companion.CONSTRUCTOR;
            ComposableContent composable = ComposeHelpers.materializerOf(clickableSlot);
            // Layout nodes can only be built against a NodeApplier. Otherwise invalidApplier is
            // called and throw null ends the call.
            if (!(p.applier instanceof NodeApplier)) {
                ComposeHelpers.invalidApplier();
                throw null;
            }
            p.startReusableNode();
            // The node is created when inserting for the first time and reused otherwise. Measure
            // policy, density and layout direction are then written to it.
            if (p.inserting) {
                p.createNode(factory);
            } else {
                p.useNode();
            }
            p.reusing = false;
            Updaters.set(p, measureRule, NodeUpdaters.Companion.SET_MEASURE_POLICY);
            Updaters.set(p, density, NodeUpdaters.Companion.SET_DENSITY);
            Updaters.set(p, frameContext, NodeUpdaters.Companion.SET_LAYOUT_DIRECTION);
            LayoutContent.start(0, composable, UpdaterScopes.of(p, viewConfig, NodeUpdaters.Companion.SET_VIEW_CONFIGURATION, p), p, 2058660585, -2137368960);
            p.startReplaceableGroup(-2146259096);
            float contentAlpha;
            // Enabled content inherits the alpha of the enclosing scope, while disabled content
            // gets the disabled level.
            if (enabled) {
                p.startReplaceableGroup(753555775);
                contentAlpha = ((Number) p.consume(ContentAlphaHolder.LOCAL_CONTENT_ALPHA)).floatValue();
            } else {
                p.startReplaceableGroup(753555801);
                contentAlpha = ContentAlphaLevels.disabled(p, 6);
            }
            p.endGroup(false);
            // Shifting dirty right by 9 moves content's bits 13-15 into bits 4-6 (mask 112), which
            // is the slot provide uses for its content argument.
            LocalProviders.provide(new ProvidedLocal[]{ContentAlphaHolder.LOCAL_CONTENT_ALPHA.provides(contentAlpha)}, content, p, ((dirty >> 9) & 112) | 8);
            // These closing calls pair with the group and node starts above and must stay in step
            // with them.
            p.endGroup(false);
            p.endGroup(false);
            p.endGroup(false);
            p.endGroup(true);
            p.endGroup(false);
            p.endGroup(false);
        }
        // When a scope comes back, its update block reruns this function with the resolved slot,
        // enabled and tracker, and with bit 0 of changed set.
        RestartScope scope = p.endRestartGroup();
        if (scope != null) {
            final ComposableSlot finalSlot = slot;
            final boolean finalEnabled = enabled;
            final InteractionTracker finalTracker = activeTracker;
            final class ConsumerHost extends BaseLambda implements Callback2 {
                public ConsumerHost() {
                    super(2);
                }

                @Override
                public final Object invoke(Object first, Object second) {
                    ContainerSurfaceKt.ContainerSurface(onClick, finalSlot, finalEnabled, finalTracker, content, (ComposerHandle) first, changed | 1, defaults);
                    return UnitValue.INSTANCE;
                }
            }

            scope.updateBlock = new ConsumerHost();
        }
    }
}
