/*
 * Lays out a row holding a tri-state toggle and a text label. Both the row modifier and the toggle
 * get click lambdas that report the inverted value to onNewValue. LabeledSwitchContent follows the
 * Compose calling convention: it records which arguments changed in $dirty, skips its body when
 * nothing did, resolves the icon and modifier defaults, and remembers the click lambdas keyed on
 * onNewValue and newValue. Afterwards it registers a restart lambda so the composer can rerun it
 * with the same arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LabeledSwitch {
    public static void LabeledSwitchContent(boolean newValue, Function1<? super Boolean, Unit> onNewValue, final String text, final ComposableSlot icon, Modifier ctx, Composer $composer, final int int1, final int int2) {

        // Each of the five parameters owns a three-bit slot, from bit 1 for newValue to bit 13 for
        // ctx. A set bit in int2 marks the parameter as defaulted. A slot the caller left empty is
        // filled by comparing the argument with the last call, giving changed (4 << shift) or same
        // (2 << shift).
        int $dirty = int1;
        ComposerImpl $composer2 = $composer.startRestartGroup(1631956264);
        if ((int2 & 1) != 0) $dirty |= 6;
        else if ((int1 & 14) == 0) $dirty |= ($composer2.changed(newValue) ? 4 : 2);
        if ((int2 & 2) != 0) $dirty |= 48;
        else if ((int1 & 112) == 0) $dirty |= ($composer2.changed(onNewValue) ? 32 : 16);

        if ((int2 & 4) != 0) $dirty |= 384;
        else if ((int1 & 896) == 0) $dirty |= ($composer2.changed(text) ? 256 : 128);

        if ((int2 & 8) != 0) $dirty |= 3072;
        else if ((int1 & 7168) == 0) $dirty |= ($composer2.changed(icon) ? 2048 : 1024);

        if ((int2 & 16) != 0) $dirty |= 24576;
        else if ((int1 & 57344) == 0) $dirty |= ($composer2.changed(ctx) ? 16384 : 8192);

        // Resolved defaults, also handed to the restart block below
        ComposableSlot slot = icon;
        Modifier ctx2 =  ctx;
        // 9362 is 2+16+128+1024+8192, the same value in every slot, and 46811 keeps those bits. If
        // text changed, its slot holds 256 rather than 128, so the test fails and the body runs.
        // Defaulted slots (6 << shift) still pass because they carry the same bit.
        if ((46811 & $dirty) == 9362 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // Defaults are resolved only when the body runs; on a skip, slot and ctx2 keep the
            // arguments, and the restart lambda receives those.
            if ((int2 & 8) != 0) {
                slot = ComposableSlot.Companion.INSTANCE;
            }
            if ((int2 & 16) != 0) {
                // The default modifier is remembered, so recompositions reuse one instance instead
                // of creating a new one each time.
                $composer2.startReplaceableGroup(-492369756);
                Object remembered = $composer2.rememberedValue();
                if (remembered == Composer.Companion.Empty) {
                    remembered = new ModifierImpl();
                    $composer2.updateRememberedValue(remembered);
                }
                $composer2.end(false);
                ctx2 = (Modifier) remembered;
            }

            boolean toggleOn=newValue;

            TriState state = toggleOn ? TriState.On : TriState.Off;
            ClickIndication indication = new ClickIndication(Float.NaN, 48);
            ThemeColors progress = new ThemeColors(1);
            $composer2.startReplaceableGroup(511388516);
            // The click lambda is rebuilt only when the callback or the value changes; otherwise
            // the remembered one is reused, and its captured value stays current.
            boolean invalid$iv = $composer2.changed(onNewValue) | $composer2.changed((Boolean) toggleOn);
            Object it$iv = $composer2.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.Empty) {
                final class ToggleLambda extends Lambda implements DismissCallback {
                    final Function1<? super Boolean, Unit> $onNewValue;
                    final boolean $toggleOn;

                    public ToggleLambda(Function1<? super Boolean, Unit> $onNewValue, boolean $toggleOn) {
                        super(0);
                        this.$onNewValue = $onNewValue;
                        this.$toggleOn = $toggleOn;
                    }

                    @Override
                    public final Object invoke() {
                        Function1<? super Boolean, Unit> function1 = this.$onNewValue;
                        if (function1 != null) {
                            // The callback gets the opposite of the captured value, so a click on
                            // an on switch requests off; a null callback makes the click do
                            // nothing.
                            function1.invoke(Boolean.valueOf(!this.$toggleOn));
                        }
                        return Unit.INSTANCE;
                    }
                }
                ToggleLambda toggleLambda = new ToggleLambda(onNewValue, newValue);
                it$iv = toggleLambda;
                $composer2.updateRememberedValue(toggleLambda);
            }

            DismissCallback dismissCallback = (DismissCallback) it$iv;
            $composer2.end(false);
            // withBackground receives the first click lambda and the resolved modifier, and the
            // icon slot is chained after the result to form the row's modifier.
            ComposableSlot ctx3 = ComposeHelpers.withBackground(indication, state, ctx2, null, true, progress, dismissCallback).then(slot);

            ComposableSlot $this$Row$iv = ctx3;
            $composer2.startReplaceableGroup(693286680);
            MeasurePolicy gap$iv = DefaultArrangements.rememberArrangement(Arrangement.Start, Alignment.Companion.Top, $composer2);
            $composer2.startReplaceableGroup(-1323940314);
            ColorSource density = (ColorSource) $composer2.consume(CompositionLocals.LocalDensity);
            LayoutDirection layoutDirection = (LayoutDirection) $composer2.consume(CompositionLocals.LocalLayoutDirection);
            ViewConfiguration2 viewConfiguration = (ViewConfiguration2) $composer2.consume(CompositionLocals.LocalViewConfiguration);
            NodeConstructor constructor = UiNode.Companion.CONSTRUCTOR;
            ComposableLambda content = ComposeSupport.materializerOf($this$Row$iv);
            if (!($composer2.applier instanceof Applier)) {
                ComposeSupport.invalidApplier();
                throw null;
            }
            $composer2.startReusableNode();
            // A node is created on first composition and reused on later ones; either way, the
            // measure policy, density, layout direction and view configuration are set next.
            if ($composer2.inserting) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            $composer2.reusing = false;
            NodeUpdater.set($composer2, gap$iv, UiNode.Companion.SET_MEASURE_POLICY);
            NodeUpdater.set($composer2, density, UiNode.Companion.SET_DENSITY);
            NodeUpdater.set($composer2, layoutDirection, UiNode.Companion.SET_LAYOUT_DIRECTION);
            content.invoke(SkippableUpdaters.setAndWrap($composer2, viewConfiguration, UiNode.Companion.SET_VIEW_CONFIGURATION, $composer2), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-678309503);
            DefaultModifier rowModifier = new DefaultModifier();

            $composer2.startReplaceableGroup(511388516);
            boolean invalid$iv2 = $composer2.changed(onNewValue) | $composer2.changed((Boolean) newValue);
            Object it$iv2 = $composer2.rememberedValue();
            // Same keying as the outer click lambda, so the row and the toggle report identical
            // toggles.
            if (invalid$iv2 || it$iv2 == Composer.Companion.Empty) {

                final class RowToggleLambda extends Lambda implements DismissCallback {
                    final Function1<? super Boolean, Unit> $onNewValue;
                    final boolean $toggleOn;

                    public RowToggleLambda(Function1<? super Boolean, Unit> $onNewValue, boolean $toggleOn) {
                        super(0);
                        this.$onNewValue = $onNewValue;
                        this.$toggleOn = $toggleOn;
                    }

                    @Override
                    public final Object invoke() {
                        Function1<? super Boolean, Unit> function1 = this.$onNewValue;
                        if (function1 != null) {
                            function1.invoke(Boolean.valueOf(!this.$toggleOn));
                        }
                        return Unit.INSTANCE;
                    }
                }
                RowToggleLambda rowToggleLambda = new RowToggleLambda(onNewValue, newValue);
                it$iv2 = rowToggleLambda;
                $composer2.updateRememberedValue(rowToggleLambda);
            }
            DismissCallback dismissCallback2 = (DismissCallback) it$iv2;
            $composer2.end(false);
            // $dirty & 57344 passes on only the ctx slot, because ctx2 sits in the matching fifth
            // argument position.
            ToggleControls.triStateToggle(state, dismissCallback2, rowModifier, false, ctx2, null, $composer2, $dirty & 57344, 40);

            // Shifting $dirty right by 6 and masking with 14 moves text's slot from bits 7-9 to
            // bits 1-3, the slot of TextKt.b's first argument.
            TextKt.b(text, AppUtils2.paddingEach(new DefaultModifier(), 8, 0.0F, 16, 0.0F, 10), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, $dirty >> 6 & 14, 0, 65532);
            ComposeGroups.endRow($composer2, false, false, true, false);
            $composer2.end(false);
        }

        ComposableSlot ctx4 = slot;
        Modifier ctx5 = ctx2;
        ScopeUpdateScope endRestartGroup$iv = $composer2.endRestartGroup();
        if (endRestartGroup$iv != null) {
            final class RestartLambda extends Lambda implements Function2 {
                public RestartLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o3, Object o4) {
                    Composer composer = (Composer) o3;
                    // int1 | 1 sets the low flag bit on the rerun. int2 is passed unchanged, so a
                    // defaulted icon or modifier is resolved again, and the modifier comes back
                    // from remember.
                    LabeledSwitchContent(newValue, onNewValue, text, ctx4, ctx5, composer, int1 | 1, int2);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup$iv.d = new RestartLambda();
        }
    }
}
