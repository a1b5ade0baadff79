/*
 * Draws a fixed-height top bar as a row: an optional indicator box at the start, a weighted list
 * of spacing items holding the leading, label and icon content, and an optional trailing badge.
 * Content records which arguments changed, skips all drawing when none did, and otherwise emits
 * the row and box nodes through the composer. After the group ends it stores a restart block that
 * calls Content again.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import java.util.List;

public final class TabBar {
    public static final TabBar INSTANCE = new TabBar();
    /**
     * Height handed with the caller's modifier to fillWidth for the whole row.
     */
    public static final float TOP_BAR_HEIGHT = 88f;

    public static final float INDICATOR_HEIGHT = 40f;
    /**
     * PADDING_END, PADDING_TOP, PADDING_SMALL, INDICATOR_WIDTH and INDICATOR_RADIUS all chain back
     * to this 16, so changing it changes all of them; TAB_SPACING likewise copies ICON_PADDING's
     * 20.
     */
    public static final float PADDING_START = 16f;
    public static final float PADDING_END = PADDING_START;
    public static final float PADDING_TOP = PADDING_END;
    public static final float ICON_SIZE = 28f;
    public static final float PADDING_SMALL = PADDING_TOP;
    public static final float ICON_PADDING = 20f;
    public static final float TAB_SPACING = ICON_PADDING;

    public static final float INDICATOR_WIDTH = PADDING_SMALL;
    public static final float INDICATOR_RADIUS = INDICATOR_WIDTH;

    public TabBar() {}

    /**
     * The $default bits with values 1, 2, 4, 8, 16, 32 and 64 mark modifier, indicator, label,
     * icon, leadingIcon, trailingIcon and the receiver as defaulted.
     */
    public void Content(Context2 modifier, Function2<? super Composer, ? super Integer, UnitValue> indicator, Function2<? super Composer, ? super Integer, UnitValue> label, Function2<? super Composer, ? super Integer, UnitValue> icon, Function2<? super Composer, ? super Integer, UnitValue> leadingIcon, Function2<? super Composer, ? super Integer, UnitValue> trailingIcon, Composer $composer, int $changed, int $default) {
        ComposerImpl $composer$iv = $composer.startRestartGroup(1749738797);
        int mask = $default & 1;
        // Each argument takes a 3-bit slot in $dirty_$iv telling whether it changed.
        int $dirty_$iv = $changed;
        if (mask != 0) {
            // With the modifier defaulted, slot 0 becomes 6; otherwise, unless the caller already
            // filled it, it becomes 4 when changed() reports a new value and 2 when not.
            $dirty_$iv = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty_$iv = ($composer$iv.changed(modifier) ? 4 : 2) | $changed;
        }

        // Slots 1 to 6 repeat the same 2/4/6 scheme three bits higher each time, from indicator
        // (16/32/48 under mask 112) to the receiver (524288/1048576/1572864 under 3670016).
        if (($default & 2) != 0) {
            $dirty_$iv |= 48;
        } else if (($changed & 112) == 0) {
            $dirty_$iv |= $composer$iv.changed(indicator) ? 32 : 16;
        }

        if (($default & 4) != 0) {
            $dirty_$iv |= 384;
        } else if (($changed & 896) == 0) {
            $dirty_$iv |= $composer$iv.changed(label) ? 256 : 128;
        }

        if (($default & 8) != 0) {
            $dirty_$iv |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty_$iv |= $composer$iv.changed(icon) ? 2048 : 1024;
        }

        if (($default & 16) != 0) {
            $dirty_$iv |= 24576;
        } else if (($changed & 57344) == 0) {
            $dirty_$iv |= $composer$iv.changed(leadingIcon) ? 16384 : 8192;
        }

        if (($default & 32) != 0) {
            $dirty_$iv |= 196608;
        } else if (($changed & 458752) == 0) {
            $dirty_$iv |= $composer$iv.changed(trailingIcon) ? 131072 : 65536;
        }

        if (($default & 64) != 0) {
            $dirty_$iv |= 1572864;
        } else if (($changed & 3670016) == 0) {
            $dirty_$iv |= $composer$iv.changed(this) ? 1048576 : 524288;
        }

        // The mask keeps bit 0 plus the lowest and highest bit of each slot, and 599186 wants
        // every lowest bit set and the rest clear. So drawing is skipped only when every slot
        // reads 2 or 6 and the composer is skipping; a slot of 4, or the restart call's $changed |
        // 1, forces drawing.
        if (($dirty_$iv & 2995931) != 599186 || !$composer$iv.isSkipping()) {
            if (mask != 0) {
                modifier = Context2.Companion.EMPTY;
            }

            // A defaulted modifier has just become EMPTY; the row's modifier is derived from it
            // with TOP_BAR_HEIGHT 88.
            Context2 currentModifier =
                ModifierUtils.fillWidth(modifier, TOP_BAR_HEIGHT, 0f, 2);

            $composer$iv.startReplaceableGroup(693286680);
            // The row's measure policy comes from the default arrangement with start bias;
            // density, layout direction and view configuration are read from composition locals
            // and written to the node.
            MeasurePolicy rowMeasurePolicy = DefaultArrangements.rememberArrangement(Arrangements.DEFAULT, Alignment.Companion.START_BIAS, $composer$iv);
            $composer$iv.startReplaceableGroup(-1323940314);
            CompositionLocal localDensity = CompositionLocals.LOCAL_DENSITY;
            ColorSource density = (ColorSource) $composer$iv.consume(localDensity);
            CompositionLocal localLayoutDirection = CompositionLocals.LOCAL_LAYOUT_DIRECTION;
            LayoutDirection layoutDirection = (LayoutDirection) $composer$iv.consume(localLayoutDirection);
            CompositionLocal localViewConfiguration = CompositionLocals.LOCAL_VIEW_CONFIGURATION;
            ViewConfiguration2 viewConfiguration = (ViewConfiguration2) $composer$iv.consume(localViewConfiguration);
            UiNode.INSTANCE.getClass();
            LayoutNode.Constructor constructor = UiNode.Companion.CONSTRUCTOR;
            LayoutLambda lambda$iv$iv = ComposableLambdas.createLayoutLambda(currentModifier);
            if (!($composer$iv.applier instanceof Applier)) {
                ComposableLambdas.throwInvalidApplier();
                throw null;
            }
            $composer$iv.startNode();
            // A new node is created while inserting; on recomposition the node already at this
            // position is reused.
            if ($composer$iv.inserting) {
                $composer$iv.createNode(constructor);
            } else {
                $composer$iv.useNode();
            }
            $composer$iv.skipping = false;
            UiNode.Companion.SetMeasurePolicy setMeasurePolicy = UiNode.Companion.SET_MEASURE_POLICY;
            BuildersKt.updateIfChanged($composer$iv, rowMeasurePolicy, setMeasurePolicy);
            UiNode.Companion.SetDensity setDensity = UiNode.Companion.SET_DENSITY;
            BuildersKt.updateIfChanged($composer$iv, density, setDensity);
            UiNode.Companion.SetLayoutDirection setLayoutDirection = UiNode.Companion.SET_LAYOUT_DIRECTION;
            BuildersKt.updateIfChanged($composer$iv, layoutDirection, setLayoutDirection);
            UiNode.Companion.SetViewConfiguration setViewConfiguration = UiNode.Companion.SET_VIEW_CONFIGURATION;
            ComposeUtils.emitNode(0, lambda$iv$iv, Updater.set($composer$iv, viewConfiguration, setViewConfiguration, $composer$iv), $composer$iv, 2058660585, -678309503);
            $composer$iv.startReplaceableGroup(1483377809);
            $composer$iv.startReplaceableGroup(-280382992);

            // The indicator box exists only for a non-null indicator: size values of 56
            // (PADDING_START 16 plus INDICATOR_HEIGHT 40), padding 16, 16, 0, 16 in paddingEach's
            // order, content centred on the left.
            if (indicator != null) {
                float paddingStart = PADDING_START;
                float indicatorWidth;
                float indicatorHeight = indicatorWidth = paddingStart + INDICATOR_HEIGHT;
                SizeModifier size = new SizeModifier(indicatorWidth, indicatorHeight, Float.NaN, Float.NaN, true);
                float paddingEnd;
                float paddingBottom = paddingEnd = PADDING_END;
                Context2 modifier1 = AppUtils2.paddingEach(size, paddingStart, paddingEnd, 0.0F, paddingBottom, 4);
                VerticalAlignment boxAlignment = Alignment.Companion.CENTER_LEFT;
                $composer$iv.startReplaceableGroup(733328855);
                MeasurePolicy boxMeasurePolicy = BoxLayouts.rememberBoxMeasure(boxAlignment, false, $composer$iv);
                $composer$iv.startReplaceableGroup(-1323940314);
                ColorSource density$iv2 = (ColorSource) $composer$iv.consume(localDensity);
                LayoutDirection layoutDirection$iv2 = (LayoutDirection) $composer$iv.consume(localLayoutDirection);
                ViewConfiguration2 viewConfiguration$iv2 = (ViewConfiguration2) $composer$iv.consume(localViewConfiguration);
                LayoutLambda lambda$iv$iv$iv = ComposableLambdas.createLayoutLambda(modifier1);
                if (!($composer$iv.applier instanceof Applier)) {
                    ComposableLambdas.throwInvalidApplier();
                    throw null;
                }
                $composer$iv.startNode();
                if ($composer$iv.inserting) {
                    $composer$iv.createNode(constructor);
                } else {
                    $composer$iv.useNode();
                }

                $composer$iv.skipping = false;
                ComposeUtils.emitNode(0, lambda$iv$iv$iv, NodeUpdaters.setAll($composer$iv, boxMeasurePolicy, setMeasurePolicy, $composer$iv, density$iv2, setDensity, $composer$iv, layoutDirection$iv2, setLayoutDirection, $composer$iv, viewConfiguration$iv2, setViewConfiguration, $composer$iv), $composer$iv, 2058660585, -2137368960);
                $composer$iv.startReplaceableGroup(2007028978);
                // Shifting by 3 moves indicator's slot into the lowest slot position: 32 (changed)
                // becomes 4, 16 becomes 2.
                Helpers.invokeAndEnd($dirty_$iv >> 3 & 0xe, indicator, $composer$iv, false, false, false);
                LayoutBlocks.endGroups($composer$iv, true, false, false);
            }

            $composer$iv.endGroup(false);

            List<SpacingItem> flowList = AppUtils.listOf(new SpacingItem[] {
                    new SpacingItem(ICON_SIZE),

                    new SpacingItem(ICON_PADDING),

                    new SpacingItem(TAB_SPACING)

            });

            // weight is the constant 1.0, so this positive-weight check passes; zero or below
            // would throw IllegalArgumentException.
            float weight = 1.0F;
            boolean inspectorInfo$iv = (double) weight > (double) 0.0F;
            if (!inspectorInfo$iv) {
                String message$iv = SettingsRegistrar.joinWithFloat("invalid weight ", weight, "; must be greater than zero");
                throw new IllegalArgumentException(message$iv.toString());
            }
            // The list holds spacing items of 28, 20 and 20 under a weighted modifier padded with
            // 16 in paddingEach's first and third places; the remembered TabBarContent carries
            // $dirty so each part gets its own change bits.
            ComposeLayoutKt.drawListItems(flowList, AppUtils2.paddingEach(new WeightModifier(weight, true), PADDING_TOP, 0F, PADDING_SMALL, 0f, 10), ComposableLambdas.rememberComposable($composer$iv, -318094245, new TabBarContent($dirty_$iv, leadingIcon, label, icon)), $composer$iv, 384, 0);
            if (trailingIcon != null) {
                // Offset is ICON_SIZE minus INDICATOR_WIDTH, 28 - 16 = 12. The flags move
                // trailingIcon's slot down by 9 into bits 7-9 (mask 0x380) and add 0x36, filling
                // the first two slots with 6 and 48.
                float badgeOffset = ICON_SIZE - INDICATOR_WIDTH;
                ComposeLayoutKt.drawBadge(badgeOffset, $dirty_$iv >> 9 & 0x380 | 0x36, 0, $composer$iv, new Insets(0, INDICATOR_WIDTH, INDICATOR_RADIUS, 0), trailingIcon);
            }

            LayoutBlocks.endPaddedLast($composer$iv, false, false, false, true);
            $composer$iv.endGroup(false);
            $composer$iv.endGroup(false);
        } else {
            // With nothing changed, the composer jumps over the group and the nodes already
            // emitted stay as they are.
            $composer$iv.skipToGroupEnd();
        }
        // modifier is reassigned above, so the restart block captures this copy; in the drawing
        // branch a defaulted modifier is already EMPTY here.
        final Context2 finalModifier = modifier;
        RecomposeScope scope = $composer$iv.endRestartGroup();
        if (scope != null) {
            final class ContentUpdate extends Lambda implements Function2 {
                public ContentUpdate() {
                    super(2);
                }

                public Object invoke(Object composerArg, Object changedArg) {
                    Composer $composer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    // Passing $changed | 1 makes the skip test fail, and resending $default resets
                    // a defaulted modifier again.
                    TabBar.this.Content(finalModifier, indicator, label, icon, leadingIcon, trailingIcon, $composer, $changed | 1, $default);
                    return UnitValue.INSTANCE;

                }
            }
            scope.updateBlock = new ContentUpdate();
        }


    }
}
