/*
 * Builds a Compose settings screen that shows a value collected from owner.bitRate(), two small
 * caption labels at opposite ends of a row, and a slider bounded from 32 to 320. Content opens a
 * restart group, passes the BitRateContent body to ScaffoldContent under a title string, then
 * closes the group. When closing returns a scope, it installs a lambda that calls Content again.
 * Inside the body, a remembered float state, starting at 1.0, drives an animated alpha on the
 * value text. The slider's change action receives both this object and that state, and a
 * remembered finish action receives the state.
 */
package app.core;

import androidx.compose.runtime.Composer;

public final class BitRateSettings implements ComposableContent4 {
    /**
     * Source of the bitRate() stream that feeds both the displayed text and the slider position.
     * It is typed as the model, but the constructor accepts the view model.
     */
    public final BitRateSettingsModel owner;

    public BitRateSettings(BitRateSettingsViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final void Content(Composer composer, int changed) {
        // Every group opened between here and endRestartGroup must be closed in reverse order, or
        // the composer's slot table gets out of step.
        ComposerImpl restartComposer = composer.startRestartGroup(1165046284);
        // Body lambda taking the content scope, the composer and the changed flags. It is rebuilt
        // on each Content call and wrapped by composableLambda under a fixed key.
        final class BitRateContent extends Lambda implements Function3 {
            public BitRateContent() {
                super(3);
            }

            @Override
            public final Object invoke(Object obj, Object obj2, Object obj3) {
                ContentScope contentScope = (ContentScope) obj;
                Composer composerVar = (Composer) obj2;
                // When the flags test passes and the composer reports it may skip, the whole body
                // is skipped and the previous output is kept.
                if ((((Number) obj3).intValue() & 81) == 16 && composerVar.getSkipping()) {
                    composerVar.skipToGroupEnd();
                } else {
                    // Reading the collected state here makes this body recompose whenever
                    // bitRate() emits a new value.
                    FloatHolder state = AppUtils3.collectAsState(BitRateSettings.this.owner.bitRate(), composerVar);
                    // The remember pattern: on first composition rememberedValue returns EMPTY, so
                    // the float state is created once with 1.0 and the same instance is reused on
                    // later passes.
                    composerVar.startReplaceableGroup(-492369756);
                    Object remembered = composerVar.rememberedValue();
                    Composer.Companion.EmptyValue composerEmpty = Composer.Companion.EMPTY;
                    if (remembered == composerEmpty) {
                        remembered = AppUtils4.mutableStateOf(1.0F);
                        composerVar.updateRememberedValue(remembered);
                    }
                    composerVar.endReplaceableGroup();
                    ValueHolder alphaState = (ValueHolder) remembered;
                    // Animates toward alphaState's value with a 200 ms fast-out-slow-in tween. If
                    // the state is set from 1.0 to 0.5, the value text fades over 200 ms rather
                    // than jumping.
                    AnimatedState animatedAlpha = AnimationStates.animateFloatAsState(((Number) alphaState.getValue()).floatValue(), AppUtils4.tween(200, 0, EasingConstants.fastOutSlowIn, 2), 0.0F, null, composerVar, 0, 28);
                    BitRateSettings self = BitRateSettings.this;
                    // Starts the outer Box, aligned top-left. Its node and groups stay open until
                    // endNodeGroups at the end of the body.
                    composerVar.startReplaceableGroup(733328855);
                    Context2.Empty modifier = Context2.Empty.INSTANCE;
                    LayoutPolicy boxPolicy = BoxMeasure.rememberBoxMeasurePolicy(OffsetMeasurer.Alignment.TOP_LEFT, false, composerVar);
                    composerVar.startReplaceableGroup(-1323940314);
                    // The density, layout direction and view configuration read here are written
                    // onto the new layout node by the setters below.
                    LocalKey densityLocal = CompositionLocals.LOCAL_DENSITY;
                    DensityInfo density = (DensityInfo) composerVar.consume(densityLocal);
                    LocalKey directionLocal = CompositionLocals.LOCAL_LAYOUT_DIRECTION;
                    Direction direction = (Direction) composerVar.consume(directionLocal);
                    LocalKey viewConfigLocal = CompositionLocals.LOCAL_VIEW_CONFIGURATION;
                    ViewConfiguration2 viewConfig = (ViewConfiguration2) composerVar.consume(viewConfigLocal);
                    LayoutNode.Factory nodeFactory = PlatformUtils.Setters.CONSTRUCTOR;
                    Materializer boxContent = ComposableLambdas.materializerOf(modifier);
                    // The node can only be built when composing into a layout-node tree. The throw
                    // null guarantees nothing below runs if the helper returns.
                    if (!(composerVar.getApplier() instanceof NodeApplier)) {
                        ComposableLambdas.invalidApplier();
                        throw null;
                    }
                    composerVar.startReusableNode();
                    // On first insertion a fresh node is created from the factory. On
                    // recomposition the existing node is reused in place.
                    if (composerVar.getInserting()) {
                        composerVar.createNode(nodeFactory);
                    } else {
                        composerVar.useNode();
                    }
                    composerVar.disableReusing();
                    PlatformUtils.Setters.MeasurePolicySetter setMeasurePolicy = PlatformUtils.Setters.SET_MEASURE_POLICY;
                    // updateIfChanged writes a property only when it differs from the node's
                    // current value, so unchanged recompositions do no node work.
                    Helpers2.updateIfChanged(composerVar, boxPolicy, setMeasurePolicy);
                    PlatformUtils.Setters.DensitySetter setDensity = PlatformUtils.Setters.SET_DENSITY;
                    Helpers2.updateIfChanged(composerVar, density, setDensity);
                    PlatformUtils.Setters.LayoutDirectionSetter setLayoutDirection = PlatformUtils.Setters.SET_LAYOUT_DIRECTION;
                    Helpers2.updateIfChanged(composerVar, direction, setLayoutDirection);
                    PlatformUtils.Setters.ViewConfigurationSetter setViewConfig = PlatformUtils.Setters.SET_VIEW_CONFIGURATION;
                    ComposeOutlines.materializeAndStartGroups(0, boxContent, LayoutOutlines.finishNodeUpdate(composerVar, viewConfig, setViewConfig, composerVar), composerVar, 2058660585, -2137368960);
                    // Inner Row holding the label, an 8-unit spacer and the value text side by
                    // side.
                    composerVar.startReplaceableGroup(693286680);
                    Arrangements.StartArrangement start = Arrangements.START;
                    AlignmentBase.Vertical rowAlignment = OffsetMeasurer.Alignment.START_BIAS;
                    LayoutPolicy rowPolicy = DefaultArrangements.rememberArrangement(start, rowAlignment, composerVar);
                    composerVar.startReplaceableGroup(-1323940314);
                    DensityInfo rowDensity = (DensityInfo) composerVar.consume(densityLocal);
                    Direction rowDirection = (Direction) composerVar.consume(directionLocal);
                    ViewConfiguration2 rowViewConfig = (ViewConfiguration2) composerVar.consume(viewConfigLocal);
                    Materializer rowContent = ComposableLambdas.materializerOf(modifier);
                    if (!(composerVar.getApplier() instanceof NodeApplier)) {
                        ComposableLambdas.invalidApplier();
                        throw null;
                    }
                    composerVar.startReusableNode();
                    if (composerVar.getInserting()) {
                        composerVar.createNode(nodeFactory);
                    } else {
                        composerVar.useNode();
                    }
                    ComposeOutlines.materializeAndStartGroups(0, rowContent, NodeUpdates.applyLayoutUpdates(composerVar, composerVar, rowPolicy, setMeasurePolicy, composerVar, rowDensity, setDensity, composerVar, rowDirection, setLayoutDirection, composerVar, rowViewConfig, setViewConfig, composerVar), composerVar, 2058660585, -678309503);
                    RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
                    LocalKey typographyLocal = TypographyLocals.LOCAL_TYPOGRAPHY;
                    ComposeLabelsKt.ResourceText(eltatro.T2S.R.string.tts_settings_ea_out_file_bit_rate, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, ((TypographySet) composerVar.consume(typographyLocal)).labelStyle, composerVar, 0, 0, 32766);
                    float spacing = 8;
                    Spacers.horizontalSpacer(rowScope, spacing, composerVar, 54);
                    // Shows the state's raw string form, whereas the slider further down uses only
                    // its integer part.
                    String valueText = String.valueOf(state.getValue());
                    TextStyleSpec valueStyle = ((TypographySet) composerVar.consume(typographyLocal)).valueStyle;
                    LocalKey colorsLocal = ColorLocals.LOCAL_COLORS;
                    long valueColor = ((ColorPalette) composerVar.consume(colorsLocal)).textColor();
                    // Only the value text gets the animated alpha; the label beside it always
                    // stays fully opaque.
                    TextKt.Text(valueText, GraphicsEffects.alpha(modifier, ((Number) animatedAlpha.getValue()).floatValue()), valueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, valueStyle, composerVar, 0, 0, 32760);
                    // Closes the Row's inner groups, node and outer groups in the reverse of the
                    // order they were opened.
                    composerVar.endReplaceableGroup();
                    composerVar.endReplaceableGroup();
                    composerVar.endNode();
                    composerVar.endReplaceableGroup();
                    composerVar.endReplaceableGroup();
                    // Horizontal padding of 8 units. BoxChildData places this second row at the
                    // end alignment inside the outer Box.
                    Context2 paddedModifier = AppUtils2.symmetricPadding(modifier, spacing, 0.0F, 2);
                    AlignmentBase endAlignment = OffsetMeasurer.Alignment.END_ALIGNMENT;
                    Context2 labelsModifier = paddedModifier.then(new BoxChildData(endAlignment, false));
                    composerVar.startReplaceableGroup(693286680);
                    LayoutPolicy labelsPolicy = DefaultArrangements.rememberArrangement(start, rowAlignment, composerVar);
                    composerVar.startReplaceableGroup(-1323940314);
                    DensityInfo labelsDensity = (DensityInfo) composerVar.consume(densityLocal);
                    Direction labelsDirection = (Direction) composerVar.consume(directionLocal);
                    ViewConfiguration2 labelsViewConfig = (ViewConfiguration2) composerVar.consume(viewConfigLocal);
                    Materializer labelsContent = ComposableLambdas.materializerOf(labelsModifier);
                    if (!(composerVar.getApplier() instanceof NodeApplier)) {
                        ComposableLambdas.invalidApplier();
                        throw null;
                    }
                    composerVar.startReusableNode();
                    if (composerVar.getInserting()) {
                        composerVar.createNode(nodeFactory);
                    } else {
                        composerVar.useNode();
                    }
                    ComposeOutlines.materializeAndStartGroups(0, labelsContent, NodeUpdates.applyLayoutUpdates(composerVar, composerVar, labelsPolicy, setMeasurePolicy, composerVar, labelsDensity, setDensity, composerVar, labelsDirection, setLayoutDirection, composerVar, labelsViewConfig, setViewConfig, composerVar), composerVar, 2058660585, -678309503);
                    // Caption row: the smaller-file label sits at the start, and the bigger-file
                    // label is pushed to the far end by the weighted spacer.
                    String smallerText = Preconditions.stringResource(eltatro.T2S.R.string.tts_settings_ea_smaller_file, composerVar);
                    FontWeightValue labelWeight = FontWeightValue.LABEL;
                    long smallerSize = Units.spFromInt(10);
                    long smallerSpacing = Units.spFromDouble(0.5);
                    // Label-weight style with a 10 sp size and a 0.5 sp spacing value. The
                    // bigger-file label builds an identical style.
                    TextStyleSpec smallerStyle = new TextStyleSpec(0L, smallerSize, labelWeight, null, null, smallerSpacing, null, null, 0L, 262009);
                    long smallerColor = ((ColorPalette) composerVar.consume(colorsLocal)).textColor();
                    TextKt.Text(smallerText, null, smallerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, smallerStyle, composerVar, 0, 0, 32762);
                    // Weight 1 with fill true makes the spacer take all leftover row width, which
                    // separates the two captions.
                    SpacerLayout.Spacer(rowScope.weight(modifier, 1.0F, true), composerVar, 0);
                    String biggerText = Preconditions.stringResource(eltatro.T2S.R.string.tts_settings_ea_bigger_file, composerVar);
                    long biggerSize = Units.spFromInt(10);
                    long biggerSpacing = Units.spFromDouble(0.5);
                    TextStyleSpec biggerStyle = new TextStyleSpec(0L, biggerSize, labelWeight, null, null, biggerSpacing, null, null, 0L, 262009);
                    TextKt.Text(biggerText, null, ((ColorPalette) composerVar.consume(colorsLocal)).textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, biggerStyle, composerVar, 0, 0, 32762);
                    composerVar.endReplaceableGroup();
                    composerVar.endReplaceableGroup();
                    composerVar.endNode();
                    composerVar.endReplaceableGroup();
                    composerVar.endReplaceableGroup();
                    // Truncates the state to its integer part before converting back to float. For
                    // example, 128.7 becomes 128.0.
                    float sliderValue = ((Number) state.getValue()).intValue();
                    FloatRange range = new FloatRange(32.0F, 320.0F);
                    // Adds 16 units of top padding so the slider sits below the caption row.
                    Context2 sliderModifier = AppUtils2.sidePadding(modifier, 0.0F, 16, 0.0F, 0.0F, 13);
                    BitRateChangeAction onChange = new BitRateChangeAction(self, alphaState);
                    // The finish action is rebuilt only on first composition or when alphaState
                    // changes. Otherwise the same instance is passed to the slider.
                    composerVar.startReplaceableGroup(1157296644);
                    boolean stateChanged = composerVar.changed(alphaState);
                    Object finishAction = composerVar.rememberedValue();
                    if (stateChanged || finishAction == composerEmpty) {
                        finishAction = new BitRateRetryAction(alphaState);
                        composerVar.updateRememberedValue(finishAction);
                    }
                    composerVar.endReplaceableGroup();
                    AnimationDefaults.Slider(sliderValue, onChange, sliderModifier, false, range, 0, (Function0) finishAction, null, null, composerVar, 384, 424);
                    // Closes the outer Box's node and the groups opened when it started.
                    GroupOutlines.endNodeGroups(composerVar);
                }
                return UnitValue.INSTANCE;
            }
        }
        // The title comes from a string resource. The body is wrapped under a fixed key so the
        // runtime can track it across recompositions.
        ComposableScreens.ScaffoldContent(Preconditions.stringResource(eltatro.T2S.R.string.tts_ea, restartComposer), ComposableLambdas.composableLambda(restartComposer, 2081175630, new BitRateContent()), restartComposer, 48);
        // A null scope means nothing needs restarting, so no recompose lambda is installed.
        RestartScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Recompose entry: ignores its int argument and calls Content again with the original
            // flags with the low bit set.
            final class BitRateRetry extends Lambda implements Function2 {
                public BitRateRetry() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composerVar = (Composer) obj;
                    ((Number) obj2).intValue();
                    BitRateSettings.this.Content(composerVar, changed | 1);
                    return UnitValue.INSTANCE;
                }
            }
            scope.block = new BitRateRetry();
        }
    }
}
