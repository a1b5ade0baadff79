/*
 * Composable theme that resolves a color scheme, typography and shapes, from its arguments or from
 * composition-local defaults, and provides them with ripple, content alpha, indication and text
 * selection colors before composing the content in body1 text style. One ColorScheme2 is
 * remembered and its state fields are rewritten from the current scheme on every pass, so the
 * provided object keeps its identity while its colors follow the arguments. On restart the same
 * resolved values are passed again with bit 0 of changed set.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeSurfaceKt {
    /**
     * changed holds three bits per parameter, masked by 0xe, 0x70, 0x380 and 0x1c00, plus bit 0
     * for a restart call; defaults has bit 1, 2, 4 or 8 set for each parameter that should take
     * its default.
     */
    public static final void ThemeSurface(ColorScheme2 colorScheme, Typography typography, Shapes shapes, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        int dirty = changed;
        ComposerImpl restartGroup = composer.startRestartGroup(-891417079);
        ColorScheme2 currentScheme;
        // An empty slot means the caller did not say whether the scheme changed: a defaulted
        // scheme counts as unchanged (2), otherwise it is compared with the last pass, giving 4
        // when changed and 2 when the same; for example changed 0, defaults 0 and an equal scheme
        // leave dirty at 2.
        if ((changed & 0xe) == 0) {
            int flag;
            if ((defaults & 1) == 0) {
                currentScheme = colorScheme;
                if (restartGroup.changed(colorScheme)) {
                    flag = 4;
                } else {
                    flag = 2;
                }
            } else {
                currentScheme = colorScheme;
                flag = 2;
            }
            dirty = flag | changed;
        } else {
            currentScheme = colorScheme;
        }
        Typography currentTypography;
        // Same rule for typography one slot higher: 32 when changed, 16 when unchanged or
        // defaulted.
        if ((changed & 0x70) == 0) {
            int flag;
            if ((defaults & 2) == 0) {
                currentTypography = typography;
                if (restartGroup.changed(typography)) {
                    flag = 32;
                } else {
                    flag = 16;
                }
            } else {
                currentTypography = typography;
                flag = 16;
            }
            dirty |= flag;
        } else {
            currentTypography = typography;
        }
        Shapes currentShapes;
        // Same rule for shapes in the third slot: 256 when changed, 128 otherwise.
        if ((changed & 0x380) == 0) {
            int flag;
            if ((defaults & 4) == 0) {
                currentShapes = shapes;
                if (restartGroup.changed(shapes)) {
                    flag = 256;
                } else {
                    flag = 128;
                }
            } else {
                currentShapes = shapes;
                flag = 128;
            }
            dirty |= flag;
        } else {
            currentShapes = shapes;
        }
        // A defaulted content marks its slot with 0xc00; otherwise an unknown slot gets 2048 when
        // changed and 1024 when the same.
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartGroup.changed(content) ? 2048 : 1024;
        }
        // 1170 is 2 + 16 + 128 + 1024, so the body is skipped only when all four slots read
        // unchanged, no other masked bit is set, and the composer permits skipping.
        if ((dirty & 0x16db) == 1170 && restartGroup.getSkipping()) {
            restartGroup.skipToGroupEnd();
        } else {
            restartGroup.startDefaults();
            // On a restart with valid defaults the default group is skipped and the earlier values
            // are reused; defaulted parameters still drop their slot bits.
            if ((changed & 1) != 0 && !restartGroup.getDefaultsInvalid()) {
                restartGroup.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    dirty &= ~0xe;
                }
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                // Otherwise each defaulted parameter is read from its composition local, and its
                // slot is cleared because the caller's flags no longer describe it.
                if ((defaults & 1) != 0) {
                    currentScheme = (ColorScheme2) restartGroup.consume(ColorSchemeKt.defaultScheme);
                    dirty &= ~0xe;
                }
                if ((defaults & 2) != 0) {
                    currentTypography = (Typography) restartGroup.consume(StateDefaults.defaultHolder);
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    currentShapes = (Shapes) restartGroup.consume(ShapesKt.defaultShapes);
                    dirty &= ~0x380;
                }
            }
            restartGroup.endDefaults();
            restartGroup.startReplaceableGroup(-492369756);
            Object remembered = restartGroup.rememberedValue();
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            // The remembered scheme is built once, as a new object copied from the current scheme,
            // when the slot holds nothing yet.
            if (remembered == empty) {
                long primary = currentScheme.getPrimary();
                long primaryVariant = currentScheme.getPrimaryVariant();
                long secondary = currentScheme.getSecondary();
                long secondaryVariant = currentScheme.getSecondaryVariant();
                long background = currentScheme.getBackground();
                long surface = currentScheme.getSurface();
                long error = currentScheme.getError();
                long onPrimary = currentScheme.getOnPrimary();
                long onSecondary = currentScheme.getOnSecondary();
                long onBackground = currentScheme.getOnBackground();
                long onSurface = currentScheme.getOnSurface();
                long onError = ((Color) currentScheme.onError.getValue()).value;
                boolean light = currentScheme.isLight();
                remembered = new ColorScheme2(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError, light);
                restartGroup.updateRememberedValue(remembered);
            }
            restartGroup.end(false);
            ColorScheme2 rememberedScheme = (ColorScheme2) remembered;
            StaticCompositionLocal schemeLocal = ColorSchemeKt.defaultScheme;
            // Every pass writes each current color and the light flag into the remembered scheme's
            // state fields, so readers of the provided scheme see updates without a new object.
            long primary = currentScheme.getPrimary();
            rememberedScheme.primary.setValue(new Color(primary));
            long primaryVariant = currentScheme.getPrimaryVariant();
            rememberedScheme.primaryVariant.setValue(new Color(primaryVariant));
            long secondary = currentScheme.getSecondary();
            rememberedScheme.secondary.setValue(new Color(secondary));
            long secondaryVariant = currentScheme.getSecondaryVariant();
            rememberedScheme.secondaryVariant.setValue(new Color(secondaryVariant));
            long background = currentScheme.getBackground();
            rememberedScheme.background.setValue(new Color(background));
            long surface = currentScheme.getSurface();
            rememberedScheme.surface.setValue(new Color(surface));
            long error = currentScheme.getError();
            rememberedScheme.error.setValue(new Color(error));
            long onPrimary = currentScheme.getOnPrimary();
            rememberedScheme.onPrimary.setValue(new Color(onPrimary));
            long onSecondary = currentScheme.getOnSecondary();
            rememberedScheme.onSecondary.setValue(new Color(onSecondary));
            long onBackground = currentScheme.getOnBackground();
            rememberedScheme.onBackground.setValue(new Color(onBackground));
            long onSurface = currentScheme.getOnSurface();
            rememberedScheme.onSurface.setValue(new Color(onSurface));
            long onError = ((Color) currentScheme.onError.getValue()).value;
            rememberedScheme.onError.setValue(new Color(onError));
            boolean light = currentScheme.isLight();
            rememberedScheme.light.setValue(light);
            Indication ripple = RippleKt.rememberRipple(false, 0.0F, 0L, restartGroup, 0, 7);
            restartGroup.startReplaceableGroup(-721696685);
            long selectionPrimary = rememberedScheme.getPrimary();
            long selectionBackground = rememberedScheme.getBackground();
            restartGroup.startReplaceableGroup(35572910);
            // Text color is the content color for the background, falling back to the local
            // content color when that is unspecified, then faded with the medium emphasis alpha.
            long contentColor = ColorSchemeKt.contentColorFor(rememberedScheme, selectionBackground);
            long textColor = (contentColor != Color.UNSPECIFIED ? 1 : 0) == 0 ? ((Color) restartGroup.consume(ContentColorKt.localContentColor)).value : contentColor;
            restartGroup.end(false);
            long mediumTextColor = Color.copy(textColor, SharedHelpers.mediumContentAlpha(restartGroup, 6), 0.0F, 0.0F, 0.0F, 14);
            Color primaryKey = new Color(selectionPrimary);
            Color backgroundKey = new Color(selectionBackground);
            Color textKey = new Color(mediumTextColor);
            // dirty is copied into a local the nested content lambda can capture.
            int dirtyFlags = dirty;
            restartGroup.startReplaceableGroup(1618982084);
            // The non-short-circuit | makes all three changed() calls run on every pass, so each
            // key is recorded even when an earlier one already changed.
            boolean primaryChanged = restartGroup.changed(primaryKey);
            boolean backgroundChanged = restartGroup.changed(backgroundKey) | primaryChanged;
            boolean anyChanged = restartGroup.changed(textKey) | backgroundChanged;
            Object selection = restartGroup.rememberedValue();
            // Selection colors are recomputed when primary, background or faded text color
            // changed, or on first composition.
            if (anyChanged || selection == empty) {
                long handleColor = rememberedScheme.getPrimary();
                float highContrast = ColorContrast.contrastRatio(selectionPrimary, 0.4F, mediumTextColor, selectionBackground);
                float alpha = 0.2F;
                float lowContrast = ColorContrast.contrastRatio(selectionPrimary, 0.2F, mediumTextColor, selectionBackground);
                // Alpha 0.4 is kept when it already gives a contrast ratio of at least 4.5; if 0.2
                // also falls short, 0.2 is used; only when 0.2 reaches 4.5 but 0.4 does not does
                // the search run.
                if (highContrast >= 4.5F) {
                    alpha = 0.4F;
                } else if (!(lowContrast < 4.5F)) {
                    // binary search for the alpha whose contrast ratio lands just above 4.5
                    float low = 0.2F;
                    alpha = 0.4F;
                    float high = 0.4F;
                    for (int step = 0; step < 7; step++) {
                        // offset is the ratio's relative distance above 4.5, and any offset from 0
                        // to 0.01, a ratio between 4.5 and 4.545, ends the search.
                        float offset = ColorContrast.contrastRatio(selectionPrimary, alpha, mediumTextColor, selectionBackground) / 4.5F - 1.0F;
                        if ((0.0F <= offset && offset <= 0.01F ? 1 : 0) != 0) {
                            break;
                        }
                        // Too little contrast lowers the upper bound, enough raises the lower one;
                        // on the first pass alpha 0.4 is below target, so high becomes 0.4 and
                        // alpha becomes (0.4 + 0.2) / 2 = 0.3, and at most seven passes narrow the
                        // range.
                        if (offset < 0.0F) {
                            high = alpha;
                        } else {
                            low = alpha;
                        }
                        alpha = (high + low) / 2.0F;
                    }
                }
                // The selection background is the primary color at the chosen alpha, while the
                // handle uses the remembered primary.
                long selectionColor = Color.copy(selectionPrimary, alpha, 0.0F, 0.0F, 0.0F, 14);
                selection = new TextSelectionColors(handleColor, selectionColor);
                restartGroup.updateRememberedValue(selection);
            }
            restartGroup.end(false);
            TextSelectionColors selectionColors = (TextSelectionColors) selection;
            restartGroup.end(false);
            // Seven locals are provided together: scheme, high content alpha, ripple indication,
            // ripple theme, shapes, selection colors and typography.
            ProvidedValue[] values = new ProvidedValue[7];
            values[0] = schemeLocal.provides(rememberedScheme);
            values[1] = ContentAlphaKt.localContentAlpha.provides(SharedHelpers.highContentAlpha(restartGroup, 6));
            values[2] = IndicationKt.localIndication.provides(ripple);
            values[3] = RippleThemeKt.localRippleTheme.provides(MaterialRippleTheme.INSTANCE);
            values[4] = ShapesKt.defaultShapes.provides(currentShapes);
            values[5] = TextSelectionColorsKt.localTextSelectionColors.provides(selectionColors);
            ProvidableCompositionLocal typographyLocal = StateDefaults.defaultHolder;
            Typography providedTypography = currentTypography;
            values[6] = typographyLocal.provides(providedTypography);
            final class ProvidedContent extends Lambda implements Function2 {
                public ProvidedContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer nested = (Composer) obj;
                    // Skips when the mask's bits 0, 1 and 3 equal 2 and skipping is allowed;
                    // otherwise it sets body1 as the text style and composes the caller's content
                    // with the captured dirty flags.
                    if ((((Number) obj2).intValue() & 0xb) == 2 && nested.getSkipping()) {
                        nested.skipToGroupEnd();
                    } else {
                        TextStyle bodyStyle = providedTypography.body1;
                        Function2<Composer, Integer, Unit> themeContent = (Function2<Composer, Integer, Unit>) content;
                        int flags = dirtyFlags;
                        TextStyleProvider.provide(bodyStyle, ComposeUtils.composableLambda(nested, 181426554, new ThemeContent(flags, themeContent)), nested, 48);
                    }
                    return Unit.INSTANCE;
                }
            }
            CompositionLocalKt.provideValues(values, ComposeUtils.composableLambda(restartGroup, -1740102967, new ProvidedContent()), restartGroup, 56);
            currentTypography = providedTypography;
        }
        RecomposeScope scope = restartGroup.endRestartGroup();
        // Only a non-null scope gets a restart block, which calls ThemeSurface again with the
        // values resolved in this pass.
        if (scope != null) {
            ColorScheme2 restartScheme = currentScheme;
            Typography restartTypography = currentTypography;
            Shapes restartShapes = currentShapes;
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer nested = (Composer) obj;
                    ((Number) obj2).intValue();
                    // changed | 1 marks the call as a restart, so unless defaults were invalidated
                    // the defaults branch reuses the passed values instead of reading the locals
                    // again.
                    ThemeSurfaceKt.ThemeSurface(restartScheme, restartTypography, restartShapes, content, nested, changed | 1, defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.block = new Restart();
        }
    }
}
