/*
 * Two composables built around menu internals. PlaceholderSurface shows content in a popup placed
 * by DropdownMenuPositionProvider while the menu is expanded or still closing. ToggleContent fills
 * in defaults for a menu item and then calls DropdownMenuItemContent. In both, each parameter owns
 * a three-bit slot in the flags. A slot the caller left at zero is filled by asking the composer
 * whether that argument changed. When every slot reads unchanged and the composer allows it, the
 * body is skipped. Each one registers a restart block that calls the function again with bit 0
 * set.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class UiHelpers {
    /**
     * Defaults bits: 1 expanded, 2 dismissCallback, 4 modifier, 8 offset, 16 properties, 32
     * content. A set bit marks an omitted argument, which is filled in or marked below.
     */
    public static final void PlaceholderSurface(boolean expanded, Function0<Unit> dismissCallback, Modifier modifier, long offset, PopupProperties properties, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        // Compose change/default bit flags, three bits per parameter
        int flags = changed;
        ComposerImpl p = composer.startRestartGroup(-840283139);
        // An omitted argument gets slot value 6. Otherwise, if the caller's slot is zero, the slot
        // gets 4 when the composer reports a change and 2 when not. For example, an unchanged
        // modifier adds 128 within mask 896.
        if ((defaults & 1) != 0) {
            flags = changed | 6;
        } else if ((changed & 14) == 0) {
            flags = (p.changed(expanded) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            flags |= 48;
        } else if ((changed & 112) == 0) {
            flags |= p.changed(dismissCallback) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            flags |= 384;
        } else if ((changed & 896) == 0) {
            flags |= p.changed(modifier) ? 256 : 128;
        }
        int offsetDefault = defaults & 8;
        if (offsetDefault != 0) {
            flags |= 3072;
        } else if ((7168 & changed) == 0) {
            flags |= p.changed(offset) ? 2048 : 1024;
        }
        PopupProperties properties2 = properties;
        // Unlike the other slots, an omitted properties argument is marked 8192 (value 2) here,
        // and its slot is cleared after the default is built.
        if ((57344 & changed) == 0) {
            flags |= (defaults & 16) == 0 ? p.changed(properties) ? 16384 : 8192 : 8192;
        }
        if ((defaults & 32) != 0) {
            flags |= 196608;
        } else if ((458752 & changed) == 0) {
            flags |= p.changed(content) ? 131072 : 65536;
        }
        // The mask keeps bit 0 and two bits of each slot. The result equals 74898 only when every
        // slot holds 2 or 6 and bit 0 is clear. For example, six unchanged arguments give
        // 2+16+128+1024+8192+65536 = 74898, so the body is skipped if the composer is also
        // skipping.
        if ((374491 & flags) != 74898 || !p.getSkipping()) {
            p.startDefaults();
            // Defaults are computed on a normal call or when the composer marks them invalid. On a
            // restart with bit 0 set, the defaults group is skipped and the values passed in are
            // used as they are.
            if ((changed & 1) == 0 || p.getDefaultsInvalid()) {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion.INSTANCE;
                }
                if (offsetDefault != 0) {
                    offset = DpKt.DpOffset(0, 0);
                }
                if ((defaults & 16) != 0) {
                    properties2 = new PopupProperties(true, false, 62);
                    // -57345 is the complement of 57344, so this clears the properties slot to
                    // zero.
                    flags &= -57345;
                }
            } else {
                p.skipToGroupEnd();
                if ((defaults & 16) != 0) {
                    flags &= -57345;
                }
            }
            p.endDefaults();
            p.startReplaceableGroup(-492369756);
            // The transition state is remembered once and starts at false, so a first composition
            // with expanded true moves from collapsed toward expanded.
            Object remembered = p.rememberedValue();
            if (remembered == Composer.Companion.Empty) {
                remembered = new MutableTransitionState(Boolean.FALSE);
                p.updateRememberedValue(remembered);
            }
            p.end(false);
            final MutableTransitionState transitionState = (MutableTransitionState) remembered;
            transitionState.targetState.setValue(Boolean.valueOf(expanded));
            // The target follows expanded on every composition. This section stays composed while
            // either the current or the target state is true, so the popup stays up through
            // closing until currentState turns false.
            if (((Boolean) transitionState.currentState.getValue()).booleanValue() || ((Boolean) transitionState.targetState.getValue()).booleanValue()) {
                p.startReplaceableGroup(-492369756);
                Object rememberedOrigin = p.rememberedValue();
                if (rememberedOrigin == Composer.Companion.Empty) {
                    long center = TransformOrigin.Center;
                    rememberedOrigin = SnapshotStateKt.mutableStateOf(new TransformOrigin(center));
                    p.updateRememberedValue(rememberedOrigin);
                }
                p.end(false);
                final MutableState mutableState = (MutableState) rememberedOrigin;
                Density density = (Density) p.consume(CompositionLocalsKt.LocalDensity);
                p.startReplaceableGroup(1157296644);
                boolean stateChanged = p.changed(mutableState);
                Object rememberedCallback = p.rememberedValue();
                // The callback is rebuilt only when the origin state object changes. That object
                // is remembered too, so in practice the callback is built once.
                if (stateChanged || rememberedCallback == Composer.Companion.Empty) {
                    // Updates the transform origin from the parent and menu bounds
                    final class TransformOriginUpdater extends Lambda implements Function2 {
                        public TransformOriginUpdater() {
                            super(2);
                        }

                        @Override
                        public final Object invoke(Object obj, Object obj2) {
                            // Horizontal origin: 0 when the menu starts at or past the parent's
                            // right edge, 1 when it ends at or before the parent's left edge, and
                            // otherwise the midpoint of the overlap as a fraction of the menu
                            // width (0 for zero width). For example, with parent 100..200 and menu
                            // 150..350: (150+200)/2 - 150 = 25, and 25/200 = 0.125.
                            IntRect parentBounds = (IntRect) obj;
                            IntRect menuBounds = (IntRect) obj2;
                            float menuElevation = MenuKt.MenuElevation;
                            float f;
                            float f2 = 1.0f;
                            int menuLeft = menuBounds.left;
                            if (menuLeft < parentBounds.right) {
                                int menuRight = menuBounds.right;
                                int parentLeft = parentBounds.left;
                                if (menuRight <= parentLeft) {
                                    f = 1.0f;
                                } else if (menuRight - menuLeft != 0) {
                                    int max = Math.max(parentLeft, menuLeft);
                                    f = ((float) (((Math.min(parentBounds.right, menuBounds.right) + max) / 2) - menuBounds.left)) / ((float) (menuBounds.right - menuBounds.left));
                                } else {
                                    f = 0.0f;
                                }
                            } else {
                                f = 0.0f;
                            }
                            // The vertical origin follows the same rule with top and bottom; f2
                            // stays at its initial 1 when the menu ends at or above the parent's
                            // top.
                            int menuTop = menuBounds.top;
                            if (menuTop < parentBounds.bottom) {
                                int menuBottom = menuBounds.bottom;
                                int parentTop = parentBounds.top;
                                if (menuBottom > parentTop) {
                                    if (menuBottom - menuTop != 0) {
                                        int max2 = Math.max(parentTop, menuTop);
                                        f2 = ((float) (((Math.min(parentBounds.bottom, menuBounds.bottom) + max2) / 2) - menuBounds.top)) / ((float) (menuBounds.bottom - menuBounds.top));
                                    } else {
                                        f2 = 0.0f;
                                    }
                                }
                            } else {
                                f2 = 0.0f;
                            }
                            mutableState.setValue(new TransformOrigin(TransformOriginKt.TransformOrigin(f, f2)));
                            return Unit.INSTANCE;
                        }
                    }
                    rememberedCallback = new TransformOriginUpdater();
                    p.updateRememberedValue(rememberedCallback);
                }
                p.end(false);
                Function2 function2 = (Function2) rememberedCallback;
                // The provider gets the offset, the current density and the callback, which takes
                // the parent and menu bounds.
                DropdownMenuPositionProvider positionProvider = new DropdownMenuPositionProvider(offset, density, function2);
                final Modifier menuModifier = modifier2;
                final int menuFlags = flags;
                final class PopupContent extends Lambda implements Function2 {
                    public PopupContent() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Composer innerComposer = (Composer) obj;
                        // When bit 1 is set, bits 0 and 3 are clear and the composer is skipping,
                        // the menu content is not recomposed.
                        if ((((Number) obj2).intValue() & 11) == 2 && innerComposer.getSkipping()) {
                            innerComposer.skipToGroupEnd();
                        } else {
                            Logger4 logger4 = Composables.logger;
                            // The flags are moved into DropdownMenuContent's slots. The modifier
                            // keeps slot 896, the content moves from slot 458752 down to 7168 by
                            // shifting right 6, and 48 gives the origin-state argument the value
                            // 6.
                            MenuKt.DropdownMenuContent(transitionState, mutableState, menuModifier, content, innerComposer, (menuFlags & 896) | 48 | ((menuFlags >> 6) & 7168), 0);
                        }
                        return Unit.INSTANCE;
                    }
                }
                // For Popup, dismissCallback keeps slot 112, 3072 gives the content lambda the
                // value 6, and properties move from slot 57344 to 896.
                AndroidPopupKt.Popup(positionProvider, dismissCallback, properties2, ComposableLambdaKt.composableLambda(p, 79632374, new PopupContent()), p, (flags & 112) | 3072 | ((flags >> 6) & 896), 0);
            }
        } else {
            p.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = p.endRestartGroup();
        // When a scope is returned, its block calls the function again with the resolved modifier,
        // offset and properties, bit 0 forced on and the original defaults.
        if (scope != null) {
            final Modifier restartModifier = modifier2;
            final long restartOffset = offset;
            final PopupProperties restartProperties = properties2;
            final class SurfaceRestarter extends Lambda implements Function2 {
                public SurfaceRestarter() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    ((Number) obj2).intValue();
                    UiHelpers.PlaceholderSurface(expanded, dismissCallback, restartModifier, restartOffset, restartProperties, content, (Composer) obj, changed | 1, defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.block = new SurfaceRestarter();
        }
    }

    /**
     * Defaults bits: 1 dismissCallback, 2 modifier, 4 enabled (becomes true), 8 contentPadding
     * (becomes MenuDefaults.DropdownMenuItemContentPadding), 16 interactionSource, 32 content.
     * There is no startDefaults section, so defaults are filled in on every pass that is not
     * skipped.
     */
    public static final void ToggleContent(Function0<Unit> dismissCallback, Modifier modifier, boolean enabled, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function3<? super RowScope, ? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        // Compose change/default bit flags, three bits per parameter
        int flags = changed;
        ComposerImpl p = composer.startRestartGroup(-1988562892);
        if ((defaults & 1) != 0) {
            flags = changed | 6;
        } else if ((changed & 14) == 0) {
            flags = (p.changed(dismissCallback) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            flags |= 48;
        } else if ((changed & 112) == 0) {
            flags |= p.changed(modifier) ? 32 : 16;
        }
        int enabledDefault = defaults & 4;
        if (enabledDefault != 0) {
            flags |= 384;
        } else if ((changed & 896) == 0) {
            flags |= p.changed(enabled) ? 256 : 128;
        }
        int paddingDefault = defaults & 8;
        PaddingValues contentPadding2 = contentPadding;
        if (paddingDefault != 0) {
            flags |= 3072;
        } else if ((7168 & changed) == 0) {
            flags |= p.changed(contentPadding) ? 2048 : 1024;
        }
        int sourceDefault = defaults & 16;
        MutableInteractionSource interactionSource2 = interactionSource;
        if (sourceDefault != 0) {
            flags |= 24576;
        } else if ((57344 & changed) == 0) {
            flags |= p.changed(interactionSource) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            flags |= 196608;
        } else if ((458752 & changed) == 0) {
            flags |= p.changed(content) ? 131072 : 65536;
        }
        if ((374491 & flags) != 74898 || !p.getSkipping()) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion.INSTANCE;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (paddingDefault != 0) {
                contentPadding2 = MenuDefaults.DropdownMenuItemContentPadding;
            }
            if (sourceDefault != 0) {
                // A source made for an omitted argument is remembered, so this item keeps the same
                // instance across recompositions.
                p.startReplaceableGroup(-492369756);
                Object remembered = p.rememberedValue();
                if (remembered == Composer.Companion.Empty) {
                    remembered = new MutableInteractionSourceImpl();
                    p.updateRememberedValue(remembered);
                }
                p.end(false);
                interactionSource2 = (MutableInteractionSource) remembered;
            }
            // All six slots keep their positions; bit 0 is not passed on.
            MenuKt.DropdownMenuItemContent(dismissCallback, modifier2, enabled, contentPadding2, interactionSource2, content, p, (flags & 458752) | ((flags & 14) | (flags & 112) | (flags & 896) | (flags & 7168) | (flags & 57344)), 0);
        } else {
            p.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = p.endRestartGroup();
        if (scope != null) {
            final Modifier restartModifier = modifier2;
            final boolean restartEnabled = enabled;
            final PaddingValues restartPadding = contentPadding2;
            final MutableInteractionSource restartSource = interactionSource2;
            final class ItemRestarter extends Lambda implements Function2 {
                public ItemRestarter() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    ((Number) obj2).intValue();
                    // The restart passes back the resolved values with bit 0 set. defaults is
                    // unchanged, so omitted arguments are filled in with defaults again.
                    UiHelpers.ToggleContent(dismissCallback, restartModifier, restartEnabled, restartPadding, restartSource, content, (Composer) obj, changed | 1, defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.block = new ItemRestarter();
        }
    }
}
