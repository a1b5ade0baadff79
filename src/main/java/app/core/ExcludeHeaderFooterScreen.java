/*
 * Draws a margin picker for a PdfViewModel.PageRectRatio in two layouts. The intro layout sits on
 * a surface and shows unlabeled sliders in two rows: top and bottom run from 0 to 0.2, and left
 * and right from 0 to 0.15. The options layout sits on a panel and shows a scrolling column of
 * captioned slider fields over the same ranges. Both layouts finish with FooterContent, a row
 * holding a text button and a weighted button. Each slider move goes to a callback object built
 * from the screen and the ratio. Each composable opens a restart group and stores an update lambda
 * in the scope it gets back.
 */
package app.core;

import androidx.compose.runtime.Composer;

public final class ExcludeHeaderFooterScreen {
    /**
     * Held for the screen's lifetime. The composables below never read it directly; they pass the
     * screen itself to their callback objects.
     */
    public final PdfViewModel state;

    public ExcludeHeaderFooterScreen(PdfViewModel state) {
        this.state = state;
    }

    /**
     * Emits a row of a text button, an 8-unit gap and a button with weight 1. Bit 0 of defaults
     * selects the default modifier. changed carries the caller's change flags, of which only the
     * modifier slot (bits 1–3) is read.
     */
    public static final void FooterContent(ExcludeHeaderFooterScreen screen, Context2 modifier, Composer composer, int changed, int defaults) {
        ComposerImpl restartComposer = composer.startRestartGroup(-66867357);
        Context2 rowModifier;
        // Bit 0 set means the caller left the modifier out. With defaults 1, as the intro panel
        // passes, the null modifier becomes Context2.Companion.INSTANCE.
        if ((defaults & 1) != 0) {
            rowModifier = Context2.Companion.INSTANCE;
        } else {
            rowModifier = modifier;
        }
        // Keeps only the modifier's 3-bit slot. For example, the options panel passes 70
        // (0b1000110), which leaves 6, and the intro panel passes 64, which leaves 0.
        int modifierChanged = changed & 0xe;
        restartComposer.startReplaceableGroup(693286680);
        // The row's measure policy is built from the default horizontal arrangement and vertical
        // alignment before the node exists, so it can be set on the node below.
        MeasurePolicy measurePolicy = DefaultArrangements.rememberArrangement(Arrangement.horizontalDefault, Alignment.Companion.verticalDefault, restartComposer);
        restartComposer.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration come from composition locals, so the
        // new node matches its surroundings.
        Density density = (Density) restartComposer.consume(LocalKeys.density);
        LayoutDirection layoutDirection = (LayoutDirection) restartComposer.consume(LocalKeys.layoutDirection);
        ViewConfiguration viewConfiguration = (ViewConfiguration) restartComposer.consume(LocalKeys.viewConfiguration);
        LayoutNode.Constructor constructor = ComposeUiNode.Companion.constructor;
        Materializer materializer = ComposeSupport.materializerOf(rowModifier);
        // Works out to 6 for any modifierChanged from 0 to 14. The expression x<<3&0x70 lands in
        // bits 4–6, <<9 moves it to bits 13–15, and the 0x1c00 mask (bits 10–12) clears it. As a
        // result, contentChanged>>3&0x70 and contentChanged>>9 below are both 0.
        int contentChanged = (modifierChanged << 3 & 0x70) << 9 & 0x1c00 | 6;
        // The node operations need an Applier. Any other applier goes to invalidApplier, and if
        // that returns, throw null raises a NullPointerException before any node is made.
        if (!(restartComposer.applier instanceof Applier)) {
            ComposeSupport.invalidApplier();
            throw null;
        }
        restartComposer.startReusableNode();
        // On first composition a node is created from the constructor; on later passes the
        // existing node in this position is used.
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor);
        } else {
            restartComposer.useNode();
        }
        restartComposer.reusing = false;
        // Pushes the measure policy, density and layout direction onto the node. The view
        // configuration is applied inside finishNode in the next call.
        Updaters.set(restartComposer, measurePolicy, ComposeUiNode.Companion.setMeasurePolicy);
        Updaters.set(restartComposer, density, ComposeUiNode.Companion.setDensity);
        Updaters.set(restartComposer, layoutDirection, ComposeUiNode.Companion.setLayoutDirection);
        // finishNode sets the view configuration, and then the materializer applies rowModifier to
        // the node with flags of 0, per the arithmetic above.
        materializer.invoke(UpdaterCalls.finishNode(restartComposer, viewConfiguration, ComposeUiNode.Companion.setViewConfiguration, restartComposer), restartComposer, contentChanged >> 3 & 0x70);
        restartComposer.startReplaceableGroup(2058660585);
        restartComposer.startReplaceableGroup(-678309503);
        int unchangedFlag = 2;
        // Because contentChanged>>9 is 0, the left test is always true, so the row's children are
        // emitted on every pass.
        if ((contentChanged >> 9 & 0xe & 0xb) != 2 || !restartComposer.getSkipping()) {
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            // scopeChanged is 6, since modifierChanged>>6 is 0. Then 6&0xe is non-zero, so
            // composer.changed(rowScope) is never consulted and rowChanged stays 6.
            int scopeChanged = modifierChanged >> 6 & 0x70 | 6;
            int rowChanged = (scopeChanged & 0xe) == 0 ? scopeChanged | (restartComposer.changed(rowScope) ? 4 : unchangedFlag) : scopeChanged;
            // 6&0x5b is 2, not 18, so this branch is taken on every pass as well.
            if ((rowChanged & 0x5b) != 18 || !restartComposer.getSkipping()) {
                // The text button comes first. Its click callback is a FooterContentItem bound to
                // the screen, and its content is DialogLambdas.firstButtonContent.
                ButtonKt.textButton(new FooterContentItem(screen), null, false, null, null, null, DialogLambdas.firstButtonContent, restartComposer, 805306368, 510);
                // 8-unit gap between the buttons; its flags, 6&0xe|0x30, come to 54.
                DividerKt.rowSpacer(rowScope, 8, restartComposer, rowChanged & 0xe | 0x30);
                // Rejects a weight of zero or less with IllegalArgumentException; the literal 1.0
                // passes.
                if ((1.0F > 0.0 ? 1 : 0) == 0) {
                    String message = Strings.concat("invalid weight ", 1.0F, "; must be greater than zero");
                    throw new IllegalArgumentException(message.toString());
                }
                WeightElement weightElement = new WeightElement(1.0F, true);
                // The second button gets a FooterOptionsItem callback and the weight element,
                // making it the only weighted child of the row.
                ButtonKt.button(new FooterOptionsItem(screen), weightElement, false, null, null, null, null, null, null, DialogLambdas.secondButtonContent, restartComposer, 805306368, 508);
            } else {
                restartComposer.skipToGroupEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        RecomposeScope scope = bm5$$ExternalSyntheticOutline0.m(restartComposer, false, false, true, false, false);
        // When a scope comes back, the update lambda receives the resolved rowModifier with the
        // original changed and defaults, so a rerun sees the same arguments.
        if (scope != null) {
            scope.updateScope = new FooterContentUpdate(screen, rowModifier, changed, defaults);
        }
    }

    /**
     * Emits a caption for the string resource field, followed by a slider over background's range
     * that shows value and reports moves to callback. The slots in changed are: field in bits 1–3,
     * background in 4–6, value in 7–9 and callback in 10–12. screen has no slot.
     */
    public static final void HeaderFooterField(ExcludeHeaderFooterScreen screen, int field, ValueRange background, float value, Function1 callback, Composer composer, int changed) {
        ComposerImpl restartComposer = composer.startRestartGroup(848641930);
        int dirty;
        // A slot the caller leaves at 0 is filled by asking the composer: 4 if the argument
        // differs from the last pass, 2 if it is equal. A non-zero slot is taken as given.
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(field) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(background) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(value) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(callback) ? 2048 : 1024;
        }
        // Compares bit 0 and two bits of each slot against 1170, which is 2+16+128+1024, the equal
        // code in all four slots. Any slot reporting a change, or a set bit 0, fails the test, and
        // the body runs.
        if ((dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            float zero = 0;
            // The caption receives the field's own slot (dirty&0xe) as its flags. Its padding is 4
            // on the first edge and 0 on the other three.
            CaptionText.text(field, new PaddingElement(4, zero, zero, zero), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, restartComposer,
                    dirty & 0xe | 0x30, 0, 65532);
            // Remaps slots to the slider's parameter order. >>6 moves value from bits 7–9 to 1–3
            // and callback from 10–12 to 4–6, and <<9 moves background from 4–6 to 13–15 (0xe000),
            // its fifth position. For example, a changed value, 256, becomes 4 in the slider's
            // first slot.
            int shifted = dirty >> 6;
            SliderKt.slider(value, callback, null, false, background, 0, null, null, null, restartComposer, shifted & 0x70 | shifted & 0xe | dirty << 9 & 0xe000, 492);
        }
        RecomposeScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The update lambda gets the original changed, not dirty, together with every
            // argument.
            scope.updateScope = new FieldUpdate(screen, field, background, value, callback, changed);
        }
    }

    /**
     * Surface-hosted layout: a padded column holding an intro caption, a gap, a row of top and
     * bottom sliders, a row of left and right sliders, and then FooterContent. rect is captured by
     * the inner lambda, and each slider reads its value from it on every pass.
     */
    public final void FooterIntroPanel(PdfViewModel.PageRectRatio rect, Composer composer, int changed) {
        ComposerImpl restartComposer = composer.startRestartGroup(1881475714);
        // Content lambda for the surface. It is a local class so it can reach rect and this
        // screen.
        final class IntroContent extends Lambda implements Function2 {
            public IntroContent() {
                super(2);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                Composer content = (Composer) o;
                // Skips only when the caller's flags masked with 0xb equal 2 and the composer
                // allows skipping.
                if ((((Number) o1).intValue() & 0xb) == 2 && content.getSkipping()) {
                    content.skipToGroupEnd();
                } else {
                    Context2.Companion emptyModifier = Context2.Companion.INSTANCE;
                    float padding = 16;
                    // Horizontal and vertical padding of 16 around the column.
                    Context2 paddedModifier = PaddingKt.paddingSymmetric(emptyModifier, padding, padding);
                    ExcludeHeaderFooterScreen screen = ExcludeHeaderFooterScreen.this;
                    PdfViewModel.PageRectRatio ratio = rect;
                    // Each startReplaceableGroup here is matched by an end call at the bottom, in
                    // reverse order. An unmatched start or end would put the composer's group tree
                    // out of step.
                    content.startReplaceableGroup(-483455358);
                    MeasurePolicy columnPolicy = ColumnArrangements.rememberArrangement(Arrangement.verticalDefault, Alignment.Companion.horizontalDefault, content);
                    content.startReplaceableGroup(-1323940314);
                    LocalKey densityKey = LocalKeys.density;
                    Density density = (Density) content.consume(densityKey);
                    LocalKey layoutDirectionKey = LocalKeys.layoutDirection;
                    LayoutDirection layoutDirection = (LayoutDirection) content.consume(layoutDirectionKey);
                    LocalKey viewConfigurationKey = LocalKeys.viewConfiguration;
                    ViewConfiguration viewConfiguration = (ViewConfiguration) content.consume(viewConfigurationKey);
                    LayoutNode.Constructor constructor = ComposeUiNode.Companion.constructor;
                    Materializer columnMaterializer = ComposeSupport.materializerOf(paddedModifier);
                    // The same applier guard as in FooterContent; it is repeated before every
                    // node.
                    if (!(content.getApplier() instanceof Applier)) {
                        ComposeSupport.invalidApplier();
                        throw null;
                    }
                    content.startReusableNode();
                    if (content.getInserting()) {
                        content.createNode(constructor);
                    } else {
                        content.useNode();
                    }
                    content.disableReusing();
                    ComposeUiNode.Companion.SetMeasurePolicy setMeasurePolicy = ComposeUiNode.Companion.setMeasurePolicy;
                    Updaters.set(content, columnPolicy, setMeasurePolicy);
                    ComposeUiNode.Companion.SetDensity setDensity = ComposeUiNode.Companion.setDensity;
                    Updaters.set(content, density, setDensity);
                    ComposeUiNode.Companion.SetLayoutDirection setLayoutDirection = ComposeUiNode.Companion.setLayoutDirection;
                    Updaters.set(content, layoutDirection, setLayoutDirection);
                    ComposeUiNode.Companion.SetViewConfiguration setViewConfiguration = ComposeUiNode.Companion.setViewConfiguration;
                    // Hands the finished node to columnMaterializer so that paddedModifier is
                    // applied before the children are emitted.
                    ContentCalls.invokeContent(0, columnMaterializer, SkippableUpdaters.finishNode(content, viewConfiguration, setViewConfiguration, content), content, 2058660585, -1163856341);
                    ColumnScopeImpl columnScope = ColumnScopeImpl.INSTANCE;
                    // Intro caption from a string resource, with every other text option left at
                    // its default.
                    CaptionText.text(eltatro.T2S.R.string.file_pdf_exclude_page_footer_introduce, null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, null, null, content, 0, 0, 65534);
                    // 8-unit vertical gap, using the same flags value, 54, as the row spacer in
                    // FooterContent.
                    DividerKt.columnSpacer(columnScope, 8, content, 54);
                    // First row. It takes the same node steps as the column, but applyAll sets
                    // policy, density, direction and configuration in a single call.
                    content.startReplaceableGroup(693286680);
                    Arrangement.Horizontal rowArrangement = Arrangement.horizontalDefault;
                    BiasAlignment.Vertical rowAlignment = Alignment.Companion.verticalDefault;
                    MeasurePolicy firstRowPolicy = DefaultArrangements.rememberArrangement(rowArrangement, rowAlignment, content);
                    content.startReplaceableGroup(-1323940314);
                    Density firstRowDensity = (Density) content.consume(densityKey);
                    LayoutDirection firstRowDirection = (LayoutDirection) content.consume(layoutDirectionKey);
                    ViewConfiguration firstRowConfiguration = (ViewConfiguration) content.consume(viewConfigurationKey);
                    Materializer firstRowMaterializer = ComposeSupport.materializerOf(emptyModifier);
                    if (!(content.getApplier() instanceof Applier)) {
                        ComposeSupport.invalidApplier();
                        throw null;
                    }
                    content.startReusableNode();
                    if (content.getInserting()) {
                        content.createNode(constructor);
                    } else {
                        content.useNode();
                    }
                    ContentCalls.invokeContent(0, firstRowMaterializer, LayoutUpdaters.applyAll(content, content, firstRowPolicy, setMeasurePolicy, content, firstRowDensity, setDensity, content, firstRowDirection, setLayoutDirection, content, firstRowConfiguration, setViewConfiguration, content), content,
                            2058660585, -678309503);
                    RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
                    // Both sliders get weight 1, so they split the row's width equally.
                    Context2 topModifier = rowScope.weight(emptyModifier, 1.0F, true);
                    // Top and bottom run from 0 to 0.2; left and right, in the next row, run only
                    // to 0.15.
                    ValueRange topRange = new ValueRange(0.0F, 0.2F);
                    // The value comes from ratio. Moves go to an IntroTopChange built from the
                    // screen and the same ratio object.
                    SliderKt.slider(ratio.top, new IntroTopChange(screen, ratio), topModifier, false, topRange, 0, null, null, null, content, 0, 488);
                    Context2 bottomModifier = rowScope.weight(emptyModifier, 1.0F, true);
                    ValueRange bottomRange = new ValueRange(0.0F, 0.2F);
                    SliderKt.slider(ratio.bottom, new IntroBottomChange(screen, ratio), bottomModifier, false, bottomRange, 0, null, null, null, content, 0, 488);
                    // Closes the first row: two groups, its node, then the two groups opened
                    // before its measure policy.
                    content.endReplaceableGroup();
                    content.endReplaceableGroup();
                    content.endNode();
                    content.endReplaceableGroup();
                    content.endReplaceableGroup();
                    // The second row reuses the arrangement, alignment and local keys fetched for
                    // the first.
                    content.startReplaceableGroup(693286680);
                    MeasurePolicy secondRowPolicy = DefaultArrangements.rememberArrangement(rowArrangement, rowAlignment, content);
                    content.startReplaceableGroup(-1323940314);
                    Density secondRowDensity = (Density) content.consume(densityKey);
                    LayoutDirection secondRowDirection = (LayoutDirection) content.consume(layoutDirectionKey);
                    ViewConfiguration secondRowConfiguration = (ViewConfiguration) content.consume(viewConfigurationKey);
                    Materializer secondRowMaterializer = ComposeSupport.materializerOf(emptyModifier);
                    if (!(content.getApplier() instanceof Applier)) {
                        ComposeSupport.invalidApplier();
                        throw null;
                    }
                    content.startReusableNode();
                    if (content.getInserting()) {
                        content.createNode(constructor);
                    } else {
                        content.useNode();
                    }
                    ContentCalls.invokeContent(0, secondRowMaterializer, LayoutUpdaters.applyAll(content, content, secondRowPolicy, setMeasurePolicy, content, secondRowDensity, setDensity, content, secondRowDirection, setLayoutDirection, content, secondRowConfiguration, setViewConfiguration, content), content,
                            2058660585, -678309503);
                    Context2 leftModifier = rowScope.weight(emptyModifier, 1.0F, true);
                    ValueRange leftRange = new ValueRange(0.0F, 0.15F);
                    SliderKt.slider(ratio.left, new IntroLeftChange(screen, ratio), leftModifier, false, leftRange, 0, null, null, null, content, 0, 488);
                    Context2 rightModifier = rowScope.weight(emptyModifier, 1.0F, true);
                    ValueRange rightRange = new ValueRange(0.0F, 0.15F);
                    SliderKt.slider(ratio.right, new IntroRightChange(screen, ratio), rightModifier, false, rightRange, 0, null, null, null, content, 0, 488);
                    LayoutGroups.endLayoutGroup(content);
                    // A null modifier with defaults 1 makes FooterContent use
                    // Context2.Companion.INSTANCE; changed 64 leaves its modifier slot at 0.
                    ExcludeHeaderFooterScreen.FooterContent(screen, null, content, 64, 1);
                    // Closes the column's groups and node in reverse order of opening.
                    content.endReplaceableGroup();
                    content.endReplaceableGroup();
                    content.endNode();
                    content.endReplaceableGroup();
                    content.endReplaceableGroup();
                }
                return Unit.INSTANCE;
            }
        }
        // The content lambda is wrapped under its own key for the surface, and the remaining
        // surface arguments keep their defaults.
        Surfaces.surface(null, null, 0L, 0L, null, WindowInsets.defaults, ComposeSupport.composableLambda(restartComposer, 1073146046, new IntroContent()), restartComposer, 1572864, 31);
        RecomposeScope scope = restartComposer.endRestartGroup();
        // When a scope is returned, IntroRestart reruns this panel with the same rect and with bit
        // 0 of changed set.
        if (scope != null) {
            final class IntroRestart extends Lambda implements Function2 {
                public IntroRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Composer restarted = (Composer) o;
                    ((Number) o1).intValue();
                    ExcludeHeaderFooterScreen.this.FooterIntroPanel(rect, restarted, changed | 1);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope = new IntroRestart();
        }
    }

    /**
     * Panel-hosted layout. An outer column contains a weighted, scrollable inner column holding a
     * title, a gap, a provided-value block, and four HeaderFooterField sliders for top, bottom,
     * left and right. FooterContent follows, padded by 16 and 10.
     */
    public final void FooterOptionsPanel(PdfViewModel.PageRectRatio rect, Composer composer, int changed) {
        ComposerImpl restartComposer = composer.startRestartGroup(-1323086741);
        final class OptionsContent extends Lambda implements Function2 {
            public OptionsContent() {
                super(2);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                Composer content = (Composer) o;
                // Same skip test as the intro content: flags&0xb equal to 2 while the composer is
                // skipping.
                if ((((Number) o1).intValue() & 0xb) == 2 && content.getSkipping()) {
                    content.skipToGroupEnd();
                } else {
                    ExcludeHeaderFooterScreen screen = ExcludeHeaderFooterScreen.this;
                    PdfViewModel.PageRectRatio ratio = rect;
                    content.startReplaceableGroup(-483455358);
                    Context2.Companion emptyModifier = Context2.Companion.INSTANCE;
                    Arrangement.Vertical columnArrangement = Arrangement.verticalDefault;
                    BiasAlignment.Horizontal columnAlignment = Alignment.Companion.horizontalDefault;
                    MeasurePolicy outerPolicy = ColumnArrangements.rememberArrangement(columnArrangement, columnAlignment, content);
                    content.startReplaceableGroup(-1323940314);
                    LocalKey densityKey = LocalKeys.density;
                    Density density = (Density) content.consume(densityKey);
                    LocalKey layoutDirectionKey = LocalKeys.layoutDirection;
                    LayoutDirection layoutDirection = (LayoutDirection) content.consume(layoutDirectionKey);
                    LocalKey viewConfigurationKey = LocalKeys.viewConfiguration;
                    ViewConfiguration viewConfiguration = (ViewConfiguration) content.consume(viewConfigurationKey);
                    LayoutNode.Constructor constructor = ComposeUiNode.Companion.constructor;
                    Materializer outerMaterializer = ComposeSupport.materializerOf(emptyModifier);
                    if (!(content.getApplier() instanceof Applier)) {
                        ComposeSupport.invalidApplier();
                        throw null;
                    }
                    content.startReusableNode();
                    if (content.getInserting()) {
                        content.createNode(constructor);
                    } else {
                        content.useNode();
                    }
                    content.disableReusing();
                    ComposeUiNode.Companion.SetMeasurePolicy setMeasurePolicy = ComposeUiNode.Companion.setMeasurePolicy;
                    Updaters.set(content, outerPolicy, setMeasurePolicy);
                    ComposeUiNode.Companion.SetDensity setDensity = ComposeUiNode.Companion.setDensity;
                    Updaters.set(content, density, setDensity);
                    ComposeUiNode.Companion.SetLayoutDirection setLayoutDirection = ComposeUiNode.Companion.setLayoutDirection;
                    Updaters.set(content, layoutDirection, setLayoutDirection);
                    ComposeUiNode.Companion.SetViewConfiguration setViewConfiguration = ComposeUiNode.Companion.setViewConfiguration;
                    ContentCalls.invokeContent(0, outerMaterializer, SkippableUpdaters.finishNode(content, viewConfiguration, setViewConfiguration, content), content, 2058660585, -1163856341);
                    ColumnScopeImpl columnScope = ColumnScopeImpl.INSTANCE;
                    Context2 weightedModifier = columnScope.weight(false);
                    // One ScrollState instance is handed to the scrollbar, the indicator and the
                    // scroll element, so all three work from the same position.
                    ScrollState scrollState = ScrollStates.remember(content);
                    LocalKey colorsKey = ThemeLocals.colors;
                    // Both colors are read from the theme colors local; the first goes to the
                    // scrollbar and the second to the indicator.
                    long scrollbarColor = ((ThemeColors) content.consume(colorsKey)).getColor();
                    int scrollbarFlags = ScrollbarConfig.flags;
                    long indicatorColor = ((ThemeColors) content.consume(colorsKey)).getColor();
                    int indicatorFlags = ScrollbarConfig.flags;
                    float thickness = ScrollbarSizes.thickness;
                    // Chains the weighted modifier, the scrollbar element of size 8, the indicator
                    // and the scroll element in that order.
                    Context2 scrollModifier = Modifiers.withElements(ModifierChains.then(Modifiers.withElement(weightedModifier, new ScrollbarElement(scrollState, 8, scrollbarColor, true)), new ScrollIndicatorElement(scrollState, indicatorColor)), DebugInfo.Companion.NONE,
                            new ScrollElement(scrollState, null, true, false, true));
                    float padding = 16;
                    // Padding of 16 on every side, appended after the scroll elements.
                    Context2 paddedModifier = PaddingKt.paddingAll(scrollModifier, padding);
                    // The inner column is built like the outer one but uses the padded scrolling
                    // modifier.
                    content.startReplaceableGroup(-483455358);
                    MeasurePolicy innerPolicy = ColumnArrangements.rememberArrangement(columnArrangement, columnAlignment, content);
                    content.startReplaceableGroup(-1323940314);
                    Density innerDensity = (Density) content.consume(densityKey);
                    LayoutDirection innerDirection = (LayoutDirection) content.consume(layoutDirectionKey);
                    ViewConfiguration innerConfiguration = (ViewConfiguration) content.consume(viewConfigurationKey);
                    Materializer innerMaterializer = ComposeSupport.materializerOf(paddedModifier);
                    if (!(content.getApplier() instanceof Applier)) {
                        ComposeSupport.invalidApplier();
                        throw null;
                    }
                    content.startReusableNode();
                    if (content.getInserting()) {
                        content.createNode(constructor);
                    } else {
                        content.useNode();
                    }
                    ContentCalls.invokeContent(0, innerMaterializer, LayoutUpdaters.applyAll(content, content, innerPolicy, setMeasurePolicy, content, innerDensity, setDensity, content, innerDirection, setLayoutDirection, content, innerConfiguration, setViewConfiguration, content), content,
                            2058660585, -1163856341);
                    // Title caption styled with the theme typography's titleStyle.
                    CaptionText.text(eltatro.T2S.R.string.file_pdf_exclude_page_footer, PaddingKt.paddingDefaults(emptyModifier, 2, 0.0F, 0.0F, 0.0F, 14), 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, null, ((Typography) content.consume(TypographyLocals.typography)).titleStyle, content, 48,
                            0, 32764);
                    DividerKt.columnSpacer(columnScope, 4, content, 54);
                    // Provides ThemeValues.resolve(content, 8) through ContentLocals.local, only
                    // to the content in DialogLambdas.providedContent.
                    LocalProviders.provide(new ProvidedValue[]{ContentLocals.local.provides(ThemeValues.resolve(content, 8))}, DialogLambdas.providedContent, content, 56);
                    DividerKt.columnSpacer(columnScope, padding, content, 54);
                    // changed 32768 is bit 15, outside the four slots HeaderFooterField reads, so
                    // that method compares every argument itself. Each call also builds a new
                    // ValueRange and a new callback object.
                    ExcludeHeaderFooterScreen.HeaderFooterField(screen, eltatro.T2S.R.string.file_pdf_exclude_header_footer_top, new ValueRange(0.0F, 0.2F), ratio.top,
                            new OptionsTopChange(screen, ratio), content, 32768);
                    ExcludeHeaderFooterScreen.HeaderFooterField(screen, eltatro.T2S.R.string.file_pdf_exclude_header_footer_bottom, new ValueRange(0.0F, 0.2F), ratio.bottom,
                            new OptionsBottomChange(screen, ratio), content, 32768);
                    ExcludeHeaderFooterScreen.HeaderFooterField(screen, eltatro.T2S.R.string.file_pdf_exclude_header_footer_left, new ValueRange(0.0F, 0.15F), ratio.left,
                            new OptionsLeftChange(screen, ratio), content, 32768);
                    ExcludeHeaderFooterScreen.HeaderFooterField(screen, eltatro.T2S.R.string.file_pdf_exclude_header_footer_right, new ValueRange(0.0F, 0.15F), ratio.right,
                            new OptionsRightChange(screen, ratio), content, 32768);
                    LayoutGroups.endLayoutGroup(content);
                    // defaults 0 keeps the padded modifier passed here, and changed 70 leaves 6 in
                    // its modifier slot.
                    ExcludeHeaderFooterScreen.FooterContent(screen, PaddingKt.paddingSymmetric(emptyModifier, padding, 10), content, 70, 0);
                    content.endReplaceableGroup();
                    content.endReplaceableGroup();
                    content.endNode();
                    content.endReplaceableGroup();
                    content.endReplaceableGroup();
                }
                return Unit.INSTANCE;
            }
        }
        // The panel receives the options content as a keyed composable lambda, and its other
        // arguments keep their defaults.
        Panels.panel(null, null, null, WindowInsets.defaults, ComposeSupport.composableLambda(restartComposer, -618568280, new OptionsContent()), restartComposer, 1572864, 31);
        RecomposeScope scope = restartComposer.endRestartGroup();
        // When a scope is returned, OptionsRestart reruns this panel with the same rect and with
        // bit 0 of changed set.
        if (scope != null) {
            final class OptionsRestart extends Lambda implements Function2 {
                public OptionsRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Composer restarted = (Composer) o;
                    ((Number) o1).intValue();
                    ExcludeHeaderFooterScreen.this.FooterOptionsPanel(rect, restarted, changed | 1);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope = new OptionsRestart();
        }
    }
}
