/*
 * Composable functions for an animated dropdown menu shown in a popup. DropdownMenuHost resolves
 * defaulted arguments and keeps a remembered BooleanHolder whose target follows expanded. It shows
 * the popup while the holder's current or target value is true, so the menu stays up during
 * closing. Inside the popup, DropdownLazyMenu animates a reveal value between 0 and 1 from that
 * holder, limits the height by the visible window and maxHeight, and draws MenuItems.column inside
 * MenuSurfaces.surface. Both functions pack per-argument change flags into ints and register a
 * Restart block that calls them again with resolved arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.graphics.Rect;
import android.view.View;

public final class DropdownMenus {
    /**
     * Spacing value handed to MenuSurfaces.surface by DropdownLazyMenu.
     */
    public static final float MenuSpacing = 8;

    /**
     * Parameter k of the nine owns bits 3k+1 to 3k+3 of defaults and dirty, bit 0 is set by
     * Restart, and bit k of visible marks parameter k as left at its default. A changed argument
     * adds 4 to its slot and an unchanged one adds 2; e.g. expanded is slot 1, so it adds 32 or
     * 16.
     */
    public static final void DropdownMenuHost(Modifier modifier, final boolean expanded, final Function0<Unit> onDismiss, long baseTime, long expiryOffset, float maxHeight, ChangeTextSource properties, MenuProperties onDismissRequest, final Function1<? super TransitionHandler, Unit> onTransition, Composer composer, final int defaults, final int visible) {
        int dirty = defaults;
        ComposerImpl composerImpl = composer.startRestartGroup(1820472814);
        int i = visible & 1;
        // Defaulted modifier, expanded, onDismiss, maxHeight and onTransition get 6 in their slot
        // without asking the composer (6, 48, 384, 196608, 100663296).
        if (i != 0) {
            dirty = defaults | 6;
        } else if ((defaults & 14) == 0) {
            dirty = defaults | (composerImpl.changed(modifier) ? 4 : 2);
        }
        if ((visible & 2) != 0) {
            dirty |= 48;
        } else if ((defaults & 112) == 0) {
            dirty |= composerImpl.changedBoolean(expanded) ? 32 : 16;
        }
        if ((visible & 4) != 0) {
            dirty |= 384;
        } else if ((defaults & 896) == 0) {
            dirty |= composerImpl.changed(onDismiss) ? 256 : 128;
        }
        if ((defaults & 7168) == 0) {
            // Defaulted baseTime, expiryOffset, properties and onDismissRequest get the unchanged
            // value 2 in their slot instead, because their defaults are read during composition;
            // those slots are cleared again once the default is resolved.
            dirty |= (visible & 8) == 0 && composerImpl.changedLong(baseTime) ? 2048 : 1024;
        }
        if ((defaults & 57344) == 0) {
            dirty |= (visible & 16) == 0 && composerImpl.changedLong(expiryOffset) ? 16384 : 8192;
        }
        int i4 = visible & 32;
        if (i4 != 0) {
            dirty |= 196608;
        } else if ((458752 & defaults) == 0) {
            dirty |= composerImpl.changedFloat(maxHeight) ? 131072 : 65536;
        }
        if ((3670016 & defaults) == 0) {
            dirty |= (visible & 64) == 0 && composerImpl.changed(properties) ? 1048576 : 524288;
        }
        if ((29360128 & defaults) == 0) {
            dirty |= (visible & 128) == 0 && composerImpl.changed(onDismissRequest) ? 8388608 : 4194304;
        }
        if ((visible & 256) != 0) {
            dirty |= 100663296;
        } else if ((defaults & 234881024) == 0) {
            dirty |= composerImpl.changed(onTransition) ? 67108864 : 33554432;
        }
        // Skip when no argument changed and the composer allows skipping
        if ((dirty & 191739611) == 38347922 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // Bit 0 with valid defaults means a restart with already resolved values, so the
            // default expressions are skipped and only the composition-read slots are cleared;
            // e.g. -7169 is ~7168 and clears baseTime's slot.
            if ((defaults & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((visible & 8) != 0) {
                    dirty &= -7169;
                }
                if ((visible & 16) != 0) {
                    dirty &= -57345;
                }
                if ((visible & 64) != 0) {
                    dirty &= -3670017;
                }
                if ((visible & 128) != 0) {
                    dirty = (-29360129) & dirty;
                }
            } else {
                // Otherwise each bit of visible substitutes its default. baseTime comes from
                // LocalTimeProvider before expiryOffset, which is derived from it, and maxHeight
                // falls back to 400.
                if (i != 0) {
                    modifier = Modifier.Companion.defaultInstance;
                }
                if ((visible & 8) != 0) {
                    baseTime = ((TimeProvider) composerImpl.consume(TimeUtils.LocalTimeProvider)).currentTime();
                    dirty &= -7169;
                }
                if ((visible & 16) != 0) {
                    expiryOffset = TimeUtils.offsetFor(baseTime, composerImpl);
                    dirty &= -57345;
                }
                if (i4 != 0) {
                    maxHeight = 400;
                }
                if ((visible & 64) != 0) {
                    properties = TransitionDefaults.rememberDefault(composerImpl);
                    dirty &= -3670017;
                }
                if ((visible & 128) != 0) {
                    onDismissRequest = new MenuProperties(true, false, 62);
                    dirty = (-29360129) & dirty;
                }
            }
            composerImpl.endDefaults();
            // The holder is remembered once per call site and starts at false, so it survives
            // recomposition and a first open begins from the collapsed state.
            composerImpl.startReplaceableGroup(-492369756);
            Object remembered = composerImpl.rememberedValue();
            if (remembered == Composer.ComposerEmpty.ComposerEmpty) {
                remembered = new BooleanHolder<>(Boolean.FALSE);
                composerImpl.updateRememberedValue(remembered);
            }
            composerImpl.end(false);
            final BooleanHolder booleanHolder = (BooleanHolder) remembered;
            Boolean expandedValue = expanded;
            // The target follows expanded on every composition; because the popup below is kept
            // while current or target is true, it remains after expanded turns false until current
            // also becomes false.
            booleanHolder.target.setValue(expandedValue);
            if ((Boolean) booleanHolder.current.getValue() || (Boolean) booleanHolder.target.getValue()) {
                final ChangeTextSource changeTextSource = properties;
                final long j2 = baseTime;
                final long j5 = expiryOffset;
                final float f3 = maxHeight;
                final Modifier modifier4 = modifier;
                final int i2 = dirty;
                final class MenuContent extends Lambda implements Function2 {
                    public MenuContent() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object obj, Object changed) {
                        Composer composer2 = (Composer) obj;
                        if ((((Number) changed).intValue() & 11) == 2 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                        } else {
                            LogTag logTag = Composables.logTag;
                            // Repacks the host's flags into DropdownLazyMenu's order. properties
                            // moves down 18 bits from slot 6 to slot 0. baseTime, expiryOffset and
                            // maxHeight move down 6 bits from slots 3 to 5 into slots 1 to 3.
                            // modifier moves up 15 bits from slot 0 to slot 5, onTransition moves
                            // down 6 bits from slot 8 to slot 6, and the booleanHolder slot stays
                            // 0.
                            int shifted = i2 >> 6;
                            DropdownMenus.DropdownLazyMenu(changeTextSource, j2, j5, f3, booleanHolder, modifier4, onTransition, composer2,
                                    i2 << 15 & 458752 | (i2 >> 18 & 14 | shifted & 112 | shifted & 896 | shifted & 7168 | 0)
                                    | 3670016 & shifted, 0);
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Keeps onDismiss in slot 2 (mask 896), moves onDismissRequest down 12 bits from
                // slot 7 to slot 3, and adds 24576 (6 in slot 4) for the content lambda; the
                // default mask 3 leaves the first two arguments, null and 0L, at their defaults.
                AnyUtils.popup(null, 0L, onDismiss, onDismissRequest, ComposableLambdas.composableLambda(composerImpl, -279178682, new MenuContent()), composerImpl, dirty & 896 | 24576 | dirty >> 12 & 7168, 3);
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final Modifier modifier6 = modifier;
            final long j13 = baseTime;
            final long j11 = expiryOffset;
            final float f = maxHeight;
            final ChangeTextSource changeTextSource5 = properties;
            final MenuProperties menuProperties3 = onDismissRequest;
            // Calls the host again with the resolved arguments and bit 0 set, keeping the original
            // visible mask so the default branch knows which slots to clear.
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object changed) {
                    Composer composer2 = (Composer) obj;
                    ((Number) changed).intValue();
                    DropdownMenus.DropdownMenuHost(modifier6, expanded, onDismiss, j13, j11, f, changeTextSource5, menuProperties3, onTransition, composer2, defaults | 1, visible);
                    return Unit.INSTANCE;
                }
            }
            scope.updateBlock = new Restart();
        }
    }

    /**
     * Uses the host's slot layout for its seven parameters; a set bit in visible fills the slot
     * with 6, but only modifier receives a fallback value.
     */
    public static final void DropdownLazyMenu(final ChangeTextSource properties, final long baseTime, final long expiryOffset, final float maxHeight, final BooleanHolder<Boolean> booleanHolder, Modifier modifier, final Function1<? super TransitionHandler, Unit> onTransition, Composer composer, final int defaults, final int visible) {
        int dirty = defaults;
        ComposerImpl composerImpl = composer.startRestartGroup(1245275292);
        if ((visible & 1) != 0) {
            dirty = defaults | 6;
        } else if ((defaults & 14) == 0) {
            dirty = defaults | (composerImpl.changed(properties) ? 4 : 2);
        }
        if ((visible & 2) != 0) {
            dirty |= 48;
        } else if ((defaults & 112) == 0) {
            dirty |= composerImpl.changedLong(baseTime) ? 32 : 16;
        }
        if ((visible & 4) != 0) {
            dirty |= 384;
        } else if ((defaults & 896) == 0) {
            dirty |= composerImpl.changedLong(expiryOffset) ? 256 : 128;
        }
        if ((visible & 8) != 0) {
            dirty |= 3072;
        } else if ((defaults & 7168) == 0) {
            dirty |= composerImpl.changedFloat(maxHeight) ? 2048 : 1024;
        }
        if ((visible & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & defaults) == 0) {
            dirty |= composerImpl.changed(booleanHolder) ? 16384 : 8192;
        }
        int i3 = visible & 32;
        if (i3 != 0) {
            dirty |= 196608;
        } else if ((458752 & defaults) == 0) {
            dirty |= composerImpl.changed(modifier) ? 131072 : 65536;
        }
        if ((visible & 64) != 0) {
            dirty |= 1572864;
        } else if ((3670016 & defaults) == 0) {
            dirty |= composerImpl.changed(onTransition) ? 1048576 : 524288;
        }
        // Same skip rule as the host over seven slots: 599186 requires every slot to have its low
        // bit set and its high bit clear, with bit 0 clear.
        if ((dirty & 2995931) == 599186 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (i3 != 0) {
                modifier = Modifier.Companion.defaultInstance;
            }
            TransitionState transition = TransitionUtils.updateTransition(booleanHolder, "DropdownLazyMenu", composerImpl);
            composerImpl.startReplaceableGroup(-1338768149);
            TwoWayConverter twoWayConverter = VectorConverters.FLOAT;
            composerImpl.startReplaceableGroup(-142660079);
            // reveal starts at 1 when the transition's current state is expanded and aims for 1
            // when its target is expanded, and 0 otherwise.
            boolean currentExpanded = (Boolean) transition.getCurrentState();
            composerImpl.startReplaceableGroup(1353145973);
            float currentReveal = currentExpanded ? 1.0F : 0.0F;
            composerImpl.end(false);
            Float initialValue = currentReveal;
            boolean targetExpanded = (Boolean) transition.getTargetState();
            composerImpl.startReplaceableGroup(1353145973);
            float targetReveal = !targetExpanded ? 0.0F : 1.0F;
            composerImpl.end(false);
            Float targetValue = targetReveal;
            TransitionState.Segment segment = transition.getSegment();
            Integer.valueOf(0).intValue();
            composerImpl.startReplaceableGroup(-69007536);
            int duration;
            Easing easing;
            // Opening animates slower than closing
            if (segment.isTransition(Boolean.FALSE, Boolean.TRUE)) {
                duration = 300;
                easing = EasingConstants.linearOut;
            } else {
                duration = 75;
                easing = EasingConstants.emphasizedAccelerate;
            }
            // Only the false-to-true segment gets 300 with linearOut; every other segment, closing
            // included, gets 75 with emphasizedAccelerate, with 0 as the delay argument.
            FiniteAnimationSpec spec = AnimationSpecs.createDurationSpec(duration, 0, easing, 2);
            composerImpl.end(false);
            TransitionState.TransitionAnimation reveal = TransitionUtils.createTransitionAnimation(transition, initialValue, targetValue, spec, twoWayConverter, "reveal", composerImpl);
            composerImpl.end(false);
            composerImpl.end(false);
            // Measures the window's visible display frame and converts its pixel height to dp with
            // LocalDensity, so the menu height can be capped by what is on screen.
            View view = (View) composerImpl.consume(AndroidCompositionLocals.LocalView);
            composerImpl.startReplaceableGroup(-718893854);
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            ProvidableCompositionLocal providableCompositionLocal = CompositionLocals.LocalDensity;
            float visibleHeight = ((ColorSource) composerImpl.consume(providableCompositionLocal)).toDp(rect.height());
            composerImpl.end(false);
            CornerBasedShape medium = ((Shapes) composerImpl.consume(ShapeLocals.LocalShapes)).medium;
            float revealAmount = ((Number) reveal.getValue()).floatValue();
            float minHeight = ((ColorSource) composerImpl.consume(providableCompositionLocal)).toPx(48);
            CornerSize topStart = medium.topStart;
            CornerSize topEnd = medium.topEnd;
            CornerSize bottomEnd = medium.bottomEnd;
            CornerSize bottomStart = medium.bottomStart;
            // The shape receives the current reveal amount, 48 dp converted to pixels, and the
            // four corner sizes of the theme's medium shape.
            RoundedRectShape roundedRectShape = new RoundedRectShape(revealAmount, minHeight, topStart, topEnd, bottomEnd, bottomStart);
            // E.g. a visible height of 320 dp with the default maxHeight of 400 gives 320; a
            // taller window leaves 400.
            float menuHeight = Math.min(visibleHeight, maxHeight);
            InspectorInfo noInspectorInfo = Sizes.noInspectorInfo;
            SizeModifier sizeModifier = new SizeModifier(0.0F, 0, 0.0F, menuHeight, false, 5);
            float f = MenuSpacing;
            final Modifier modifier2 = modifier;
            final int i6 = dirty;
            final class MenuList extends Lambda implements Function2 {
                public MenuList() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object changed) {
                    Composer composer2 = (Composer) obj;
                    if ((((Number) changed).intValue() & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Moves properties from slot 0 to slot 1 (shift 3) and onTransition from
                        // slot 6 to slot 8 (shift 6); mask 252 defaults arguments 2 to 7, which
                        // are the literal null and false values passed here.
                        Modifier applyIntercept = AdsUtils.applyIntercept(modifier2, false, new NoRippleIndication());
                        MenuItems.column(applyIntercept, properties, null, false, null, null, null, false, onTransition, composer2, i6 << 3 & 112 | i6 << 6 & 234881024,
                                252);
                    }
                    return Unit.INSTANCE;
                }
            }
            ComposableLambdaImpl content = ComposableLambdas.composableLambda(composerImpl, 1464590552, new MenuList());
            // Shifting by 3 moves baseTime and expiryOffset from slots 1 and 2 to the surface's
            // slots 2 and 3. 1769472 puts 6 in slots 5 and 6 for MenuSpacing and the content
            // lambda, and mask 16 defaults the null fifth argument.
            int i5 = dirty << 3;
            MenuSurfaces.surface(sizeModifier, roundedRectShape, baseTime, expiryOffset, null, f, content, composerImpl, i5 & 896 | 1769472 | i5 & 7168, 16);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final Modifier modifier3 = modifier;
            // Calls DropdownLazyMenu again with the captured arguments and bit 0 set.
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object changed) {
                    Composer composer2 = (Composer) obj;
                    ((Number) changed).intValue();
                    DropdownMenus.DropdownLazyMenu(properties, baseTime, expiryOffset, maxHeight, booleanHolder, modifier3, onTransition, composer2, defaults | 1, visible);
                    return Unit.INSTANCE;
                }
            }
            scope.updateBlock = new Restart();
        }
    }
}
