package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import eltatro.T2S.R;
import eltatro.T2S.tts.settings.autosleep.AutoSleepSettingsVMImpl;

/**
 * Auto-sleep settings screen: an intro text, an on/off switch, and a row showing the sleep time
 * above a slider.
 */
public final class AutoSleepSettingsScreen implements ComposableContent4 {
    public final AutoSleepSettingsVM viewModel;

    public AutoSleepSettingsScreen(AutoSleepSettingsVMImpl viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void Content(Composer composer, int changed) {
        final class AutoSleepContentFactory extends Lambda implements Function3 {
            public AutoSleepContentFactory() {
                super(3);
            }

            @Override
            public final Object invoke(Object reifiedOperationMarker, Object obj, Object obj2) {
                ColumnScope ScreenScaffold = (ColumnScope) reifiedOperationMarker;
                Composer $composer = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                int i = changed2;
                // Checks whether the scope changed only when the caller did not already report it
                // in the low bits.
                if ((changed2 & 14) == 0) {
                    i = changed2 | ($composer.changed(ScreenScaffold) ? 4 : 2);
                }
                int changed3 = i;
                // Skips the whole body when nothing relevant changed and the composer allows
                // skipping.
                if ((changed3 & 91) != 18 || !$composer.skipping()) {
                    DefaultHolderKey style = StateDefaults.defaultHolder;
                    SwitchComposables.OutlinedField(R.string.tts_auto_sleep_settings_introduce, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, ((ScreenStyles) $composer.consume(style)).body, $composer, 0, 0, 32766);
                    float f = (float) 16;
                    int $dirty = (changed3 & 14) | 48;
                    LayoutComposables.VerticalSpacer(ScreenScaffold, f, $composer, $dirty);
                    AutoSleepSettingsVM autoSleepSettingsVMImpl = AutoSleepSettingsScreen.this.viewModel;
                    FloatHolder renderMessage = AppUtils3.rememberLiveState(autoSleepSettingsVMImpl.getEnabled(), $composer);
                    SwitchControls.Switch((Boolean) renderMessage.getValue(), new ScreenOverlayToggle(AutoSleepSettingsScreen.this), null, null, $composer, 0, 12);
                    LayoutComposables.VerticalSpacer(ScreenScaffold, f, $composer, $dirty);
                    // Creates the scale state once and reuses it on every recomposition; it starts
                    // at 1.0, meaning no scaling.
                    $composer.startReplaceableGroup(-492369756);
                    Object rememberedValue = $composer.rememberedValue();
                    Composer.Companion.Empty empty = Composer.Companion.EMPTY;
                    if (rememberedValue == empty) {
                        rememberedValue = AppUtils4.createDefaultStateHolder(1.0f);
                        $composer.updateRememberedValue(rememberedValue);
                    }
                    $composer.endReplaceableGroup();
                    ValueHolder text_size = (ValueHolder) rememberedValue;
                    // The displayed scale follows the stored value through a 200 ms animation
                    // instead of jumping to it.
                    AnimatedFloat sliderValue = AnimationComposables.animateFloat(((Number) text_size.getValue()).floatValue(), AppUtils4.createDurationSpec(200, 0, EasingConstants.fastOutSlowIn, 2), 0.0f, null, $composer, 0, 28);
                    Integer num = (Integer) AppUtils3.rememberLiveState(autoSleepSettingsVMImpl.getSleepMinutes(), $composer).getValue();
                    Context2.Companion emptyModifier = Context2.Companion.Empty;
                    // When the feature is off, the row is drawn at 40% opacity to show it is
                    // inactive.
                    Context2 modifier = !((Boolean) renderMessage.getValue()).booleanValue() ? CommonUtils.withAlpha(emptyModifier, 0.4f) : emptyModifier;
                    AutoSleepSettingsScreen $this$run = AutoSleepSettingsScreen.this;
                    $composer.startReplaceableGroup(693286680);
                    MeasurePolicy rememberedValue2 = RowMeasurePolicies.rememberArrangement(ArrangementSpec.Start, OffsetMeasurer.Alignment.TOP_LEFT, $composer);
                    $composer.startReplaceableGroup(-1323940314);
                    ColorSource density = (ColorSource) $composer.consume(CompositionLocals.LocalDensity);
                    Density layoutDirection = (Density) $composer.consume(CompositionLocals.LocalLayoutDirection);
                    ViewConfiguration2 viewConfiguration = (ViewConfiguration2) $composer.consume(CompositionLocals.LocalViewConfiguration);
                    LayoutNode.CONSTRUCTORS.getClass();
                    NodeFactory Constructor = LayoutNode.Constructors.Constructor;
                    ComposableLambda4 materializerOf = ComposableLambdas.createNodeLambda(modifier);
                    // The row needs a layout-node applier; any other applier throws here.
                    if (!($composer.getApplier() instanceof LayoutNodeApplier)) {
                        ComposableLambdas.throwMissingNodeError();
                        throw null;
                    }
                    $composer.startNode();
                    // Creates the node on the first composition and reuses the existing one
                    // afterwards.
                    if ($composer.inserting()) {
                        $composer.createNode(Constructor);
                    } else {
                        $composer.useNode();
                    }
                    $composer.beginNodeUpdates();
                    NodeContainer.emit($composer, rememberedValue2, LayoutNode.Constructors.SetMeasurePolicy);
                    NodeContainer.emit($composer, density, LayoutNode.Constructors.SetDensity);
                    NodeContainer.emit($composer, layoutDirection, LayoutNode.Constructors.SetLayoutDirection);
                    LayoutContent.emitContent(0, materializerOf, Updater.createUpdater($composer, viewConfiguration, LayoutNode.Constructors.SetViewConfiguration, $composer), $composer, 2058660585, -678309503);
                    DividerDefaults rowScope = DividerDefaults.Default;
                    SwitchComposables.OutlinedField(R.string.tts_auto_sleep_settings_time_title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, ((ScreenStyles) $composer.consume(style)).title, $composer, 0, 0, 32766);
                    int i2 = 8;
                    LayoutComposables.SectionDivider(rowScope, i2, $composer, 54);
                    $this$run.getClass();
                    Context context = ComposableContent4.Companion.get_context($composer);
                    Object[] objArr = new Object[2];
                    // Splits the stored minutes into hours and remainder minutes, so 95 minutes
                    // shows as 1 and 35.
                    int hours = num.intValue() / 60;
                    int minutes = num.intValue() % 60;
                    objArr[0] = hours;
                    objArr[1] = minutes;
                    String formatTime = context.getString(R.string.tts_auto_sleep_settings_time, objArr);
                    TextStyle h1 = ((ScreenStyles) $composer.consume(style)).title;
                    long primary = ((ThemeColors) $composer.consume(LocalThemeColors.Default)).primary();
                    Context2 modifierBase = emptyModifier;
                    TextComposables.Text(formatTime, ModifierUtils.scale(modifierBase, ((Number) sliderValue.getValue()).floatValue()), primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, h1, $composer, 0, 0, 32760);
                    // These four closing calls must pair with the groups and node opened above, in
                    // reverse order.
                    $composer.endReplaceableGroup();
                    $composer.endReplaceableGroup();
                    $composer.endNode();
                    $composer.endReplaceableGroup();
                    $composer.endReplaceableGroup();
                    Boolean valueOf = (Boolean) renderMessage.getValue();
                    ClosedFloatRange range = new ClosedFloatRange(autoSleepSettingsVMImpl.getRange().start, autoSleepSettingsVMImpl.getRange().end);
                    // The slider dims the same way the row does when the feature is off.
                    Context2 modifier2 = !((Boolean) renderMessage.getValue()).booleanValue() ? CommonUtils.withAlpha(modifierBase, 0.4f) : modifierBase;
                    FloatStateSetter stateSetter = new FloatStateSetter(AutoSleepSettingsScreen.this, text_size);
                    $composer.startReplaceableGroup(1157296644);
                    boolean stateChanged = $composer.changed(text_size);
                    Object dismissCallback = $composer.rememberedValue();
                    // The callback is rebuilt only when the scale state changes, so its captured
                    // reference stays current.
                    if (stateChanged || dismissCallback == empty) {
                        dismissCallback = new SliderDismissCallback(text_size);
                        $composer.updateRememberedValue(dismissCallback);
                    }
                    $composer.endReplaceableGroup();
                    AnimationDefaults.Slider(num.intValue(), stateSetter, modifier2, valueOf.booleanValue(), range, 0, (DismissCallback) dismissCallback, null, null, $composer, 0, 416);
                } else {
                    $composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }

        // Registers a restart block so this screen can recompose by itself, passing the same
        // changed flags with bit 0 set.
        ComposerImpl $composer2 = composer.startRestartGroup(-943286003);
        ComposableScreens.ScaffoldContent(StringResources.stringResource(R.string.tts_auto_sleep, $composer2), ComposableLambdas.composeLambda($composer2, -744261297, new AutoSleepContentFactory()), $composer2, 48);
        final class AutoSleepContentFactory2 extends Lambda implements Function2 {
            public AutoSleepContentFactory2() {
                super(2);
            }

            @Override
            public final Object invoke(Object p1, Object composeViewLifecycleOwner) {
                Composer composer1 = (Composer) p1;
                ((Number) composeViewLifecycleOwner).intValue();
                AutoSleepSettingsScreen.this.Content(composer1, changed | 1);
                return UnitValue.INSTANCE;
            }
        }
        RecomposeScope restartGroup = $composer2.updateScope();
        if (restartGroup != null) {
            restartGroup.block = new AutoSleepContentFactory2();
        }
    }
}
