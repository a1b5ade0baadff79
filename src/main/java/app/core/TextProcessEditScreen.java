/*
 * Compose UI for editing a custom text-processing rule, driven entirely by a
 * TextProcessEditViewModel. Render picks a LayoutStyle from the window size and provides it
 * through layoutStyleLocal; Content and TopBar read that style to choose between a scaffold with a
 * top bar and a plain surface, and to set the bar's elevation. Body stacks an edit card and a test
 * card that share one observed edit state, then composes the discard and delete confirmation
 * dialogs. Each composable opens a restart group and, when the composer returns a scope, stores a
 * lambda that reruns the same function with the same arguments.
 */
package app.core;

import eltatro.T2S.tts.settings.textprocess.TextProcessEditVMImpl;

/**
 * Compose screen for editing a custom text process.
 */

public final class TextProcessEditScreen implements CommonScreen {
  /**
   * Source of every piece of screen state and the target of the dialog and field actions.
   */
  public final TextProcessEditViewModel viewModel;

  public TextProcessEditScreen(final TextProcessEditVMImpl viewModel) {
    this.viewModel = viewModel;
    final DefaultLayoutStyle defaultStyle = DefaultLayoutStyle.INSTANCE;
    // The local is created per screen instance, so only this instance's Render provides it;
    // readers outside that scope get DefaultLayoutStyle.INSTANCE.
    layoutStyleLocal = new CompositionLocal<>(defaultStyle);
  }

  /**
   * Confirm callback of the delete dialog; it calls cancelEdit on the view model.
   */
  private class DeleteAction extends Lambda implements Function0 {
    DeleteAction() {
      super(0);
    }

    @Override
    public Object invoke() {
      viewModel.cancelEdit();
      return UnitValue.INSTANCE;
    }
  }

  /**
   * Restart lambda for DeleteButton: the composer's second argument is read and ignored, and the
   * original flags are reused with bit 0 set, as Compose restart lambdas do to force the rerun.
   */
  private class DeleteRecomposer extends Lambda implements Function2 {
    private final int n;

    DeleteRecomposer(final int n) {
      super(2);
      this.n = n;
    }

    @Override
    public Object invoke(final Object p1, final Object p2) {
      final Composer composer = (Composer) p1;
      ((Number) p2).intValue();
      DeleteButton(composer, n | 0x1);
      return UnitValue.INSTANCE;
    }
  }

  /**
   * Shows the delete confirmation dialog whenever the view model's delete-visible flag is set,
   * with its title and button text resolved from string resources in this composition.
   */
  public void DeleteButton(final Composer composer, final int n) {
    // The numeric key identifies this group to the composer and must stay the same across
    // recompositions.
    final ComposerImpl startRestartGroup = composer.startRestartGroup(1697613505);
    final DeleteAction function0 = new DeleteAction();
    DialogComposables.showDialog(
      viewModel.isDeleteVisible(),
      null,
      StringResources.get(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_delete, startRestartGroup),
      StringResources.get(eltatro.T2S.R.string.delete, startRestartGroup),
      function0,
      startRestartGroup, 56
    );
    // A null scope means nothing in the group can invalidate it; otherwise the stored lambda lets
    // the composer rerun just this function.
    final RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new DeleteRecomposer(n);
    }
  }

  /**
   * Confirm callback of the discard dialog; it throws away pending edits through resetChanges.
   */
  private class DiscardAction extends Lambda implements Function0 {
    DiscardAction() {
      super(0);
    }

    @Override
    public Object invoke() {
      viewModel.resetChanges();
      return UnitValue.INSTANCE;
    }
  }

  private class DiscardRecomposer extends Lambda implements Function2 {
    private final int n;

    DiscardRecomposer(final int n) {
      super(2);
      this.n = n;
    }

    @Override
    public Object invoke(final Object p1, final Object p2) {
      final Composer composer = (Composer) p1;
      ((Number) p2).intValue();
      DiscardButton(composer, n | 0x1);
      return UnitValue.INSTANCE;
    }
  }

  /**
   * Shows the discard confirmation dialog while the view model reports unsaved changes, following
   * the same group and restart pattern as DeleteButton.
   */
  public void DiscardButton(final Composer composer, final int n) {
    final ComposerImpl startRestartGroup = composer.startRestartGroup(1471057744);
    final DiscardAction function0 = new DiscardAction();
    DialogComposables.showDialog(
      viewModel.getChanged(),
      null,
      StringResources.get(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_discard, startRestartGroup),
      StringResources.get(eltatro.T2S.R.string.discard, startRestartGroup),
      function0,
      startRestartGroup,
      56
    );
    final RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new DiscardRecomposer(n);
    }
  }

  /**
   * Layout choice passed down through layoutStyleLocal, with value equality so an equal style
   * provided again compares equal.
   */
  public static final class LayoutStyle {

    /**
     * When true, Content uses the scaffold with a top bar and TopBar draws with elevation; when
     * false, it uses a plain surface and a flat bar.
     */
    public final boolean barInTop;
    public final boolean actionsInTop;

    public LayoutStyle(final boolean b, final boolean b2) {
      this.barInTop = b;
      this.actionsInTop = b2;
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) return true;
      if (!(other instanceof LayoutStyle)) return false;
      final LayoutStyle layoutStyle = (LayoutStyle) other;
      if (barInTop != layoutStyle.barInTop) {
        return false;
      }
      return actionsInTop == layoutStyle.actionsInTop;
    }

    @Override
    public int hashCode() {
      int n = barInTop ? 1 : 0;
      int n2 = actionsInTop ? 1 : 0;
      // Example: (false,false) hashes to 0, (false,true) to 1, (true,false) to 31 and (true,true)
      // to 32, so all four combinations differ.
      return n * 31 + n2;
    }

    @Override
    public String toString() {
      // Produces text such as "LayoutStyle(barInTop=true, actionsInTop=false)".
      final StringBuilder sb = StringBuilders.create("LayoutStyle(barInTop=");
      sb.append(this.barInTop);
      sb.append(", actionsInTop=");
      sb.append(this.actionsInTop);
      sb.append(')');
      return sb.toString();
    }
  }

  /**
   * Per-screen channel that carries the LayoutStyle chosen in Render down to Content and TopBar.
   */
  public final CompositionLocal layoutStyleLocal;

  /**
   * Lays out a full-width column holding the edit card, a divider and the test card, then composes
   * the discard and delete dialogs after the column is closed.
   */
  public static void Body(final TextProcessEditScreen screen, final Composer composer, final int n) {
    final ComposerImpl startRestartGroup = composer.startRestartGroup(-167320306);
    final Context2.Companion companion = Context2.Companion.INSTANCE;
    final FillModifier fillMaxWidth = SizeModifiers.FILL_MAX_WIDTH;
    // Opens the column's measure policy with top arrangement and start alignment; this group and
    // the next are closed by the end calls further down.
    startRestartGroup.startReplaceableGroup(-483455358);
    final LayoutPolicy policy = ColumnLayouts.rememberPolicy(Arrangement.Top, Alignment.Companion.START_VERTICAL_BIAS, startRestartGroup);
    startRestartGroup.startReplaceableGroup(-1323940314);
    final ScreenDensity density = (ScreenDensity) startRestartGroup.consume(CompositionLocals.localDensity);
    final OffsetMeasurer layoutDirection = (OffsetMeasurer) startRestartGroup.consume(CompositionLocals.localLayoutDirection);
    final ViewConfiguration2 viewConfiguration = (ViewConfiguration2) startRestartGroup.consume(CompositionLocals.localViewConfiguration);
    UiNode.companion.getClass();
    final NodeConstructor constructor = UiNode.Companion.nodeConstructor;
    final ComposableContent materializer = ComposableLambdas.modifierMaterializer(fillMaxWidth);
    // Layout nodes can only be emitted under a NodeApplier; any other applier aborts composition
    // here.
    if (!(startRestartGroup.applier instanceof NodeApplier)) {
      ComposableLambdas.invalidApplier();
      throw null;
    }
    startRestartGroup.startReusableNode();
    // On first composition a new layout node is created; on recomposition the existing node is
    // reused.
    if (startRestartGroup.inserting) {
      startRestartGroup.createNode(constructor);
    } else {
      startRestartGroup.useNode();
    }
    startRestartGroup.reusing = false;
    // Measure policy, density and layout direction are written into the node before its content is
    // composed.
    NodeUpdater.set(startRestartGroup, policy, UiNode.Companion.setMeasurePolicy);
    NodeUpdater.set(startRestartGroup, density, UiNode.Companion.setDensity);
    NodeUpdater.set(startRestartGroup, layoutDirection, UiNode.Companion.setLayoutDirection);
    LayoutGroups.startContent(0, materializer,
      SkippableUpdates.of(startRestartGroup, viewConfiguration, UiNode.Companion.setViewConfiguration, startRestartGroup),
      startRestartGroup, 2058660585, -1163856341);
    // The edit-state flow is observed once and handed to both cards so they react to the same edit
    // status.
    final ValueHolder editState = RangeUtils.rememberLiveState(screen.viewModel.getEditState(), startRestartGroup);
    RangeUtils.card(ComposableLambdas.composableLambda(startRestartGroup, -358253212, new EditSectionCard(screen, editState)), startRestartGroup, 6);
    Dividers.divider(Paddings.paddingSymmetric(companion, 0.0F, 8, 1), 0L, 0.0F, 0.0F, startRestartGroup, 6, 14);
    RangeUtils.card(ComposableLambdas.composableLambda(startRestartGroup, 106672603, new TestSectionCard(screen, editState)), startRestartGroup, 6);
    // These five calls close what was opened above in reverse order: two content groups, then the
    // node (the end(true)), then the two replaceable groups; their count and order must stay
    // matched to the opening calls.
    startRestartGroup.end(false);
    startRestartGroup.end(false);
    startRestartGroup.end(true);
    startRestartGroup.end(false);
    startRestartGroup.end(false);
    // The dialogs are composed after the column closes, so they are not part of the card layout.
    screen.DiscardButton(startRestartGroup, 8);
    screen.DeleteButton(startRestartGroup, 8);
    final RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new BodyRecomposer(screen, n);
    }
  }

  /**
   * While the view model's banner flag is true, shows a rounded, full-width chip in container
   * colors, then always adds a 12-unit spacer and a full-width extended floating button.
   */
  public static void Banner(final TextProcessEditScreen screen, final ColumnContext column, final Composer composer, final int n) {
    final ComposerImpl startRestartGroup = composer.startRestartGroup(435083460);
    // The conditional chip sits in its own replaceable group, so showing or hiding it doesn't
    // shift the slots of the spacer and button that follow.
    startRestartGroup.startReplaceableGroup(1310116973);
    if ((Boolean) RangeUtils.rememberStateFromFlow(screen.viewModel.isBannerVisible(), startRestartGroup).getValue()) {
      final RoundedCornerShape c = ShapeFactory.rounded(24);
      final ButtonStyle buttonStyle = ButtonDefaults.Default;
      final CompositionLocal colors = ThemeColors.localColors;
      final ContentColors2 bannerColors = ButtonDefaults.bannerColors(
          ((ColorPalette2) startRestartGroup.consume(colors)).containerColor(),
          ((ColorPalette2) startRestartGroup.consume(colors)).onContainerColor(), startRestartGroup, 4
        );
      final FillModifier fillMaxWidth = SizeModifiers.FILL_MAX_WIDTH;
      Buttons.chip(
        new ReleaseAction2(screen),
        fillMaxWidth,
        false,
        c,
        null,
        bannerColors,
        TextProcessContent.bannerChipContent,
        startRestartGroup, 805306416, 348
      );
    }
    startRestartGroup.end(false);
    // n & 0xe forwards the caller's changed bits for the column argument (bits 1-3), and 0x30 sets
    // the next slot's flags for the constant 12.
    ColumnSpacers.space(column, 12, startRestartGroup, n & 0xe | 0x30);
    final FillModifier fillMaxWidth = SizeModifiers.FILL_MAX_WIDTH;
    FloatingButtons.extended(
      TextProcessContent.fabText,
      new ErrorContent(screen),
      fillMaxWidth,
      TextProcessContent.fabIcon,
      null, null, 0L, 0L, null,
      startRestartGroup, 3078, 496
    );
    final RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new BannerRecomposer(screen, column, n);
    }
  }

  /**
   * Bit 0 of n2 set means the modifier argument was omitted, in which case the default Companion
   * modifier replaces it.
   */
  public static void Title(final TextProcessEditScreen screen, final Context2 modifier, final Composer composer, final int n, final int n2) {
    final ComposerImpl startRestartGroup = composer.startRestartGroup(-2084151693);
    Context2 context;
    if ((n2 & 1) != 0) {
      context = Context2.Companion.INSTANCE;
    } else {
      context = modifier;
    }
    final LocalHelper localHelper = ((LocalHelper.Companion) null).provide(startRestartGroup);
    final Context2 fillModifier = SizeModifiers.fillMaxWidth(context);
    final CompositionLocal barColors = BarColorLocals.localBarColors;
    // Full-width surface in the bar colors at top-bar elevation, with TitleBody as its content.
    AppSurface.render(
      fillModifier,
      null,
      ((BarColors) startRestartGroup.consume(barColors)).containerColor,
      ((BarColors) startRestartGroup.consume(barColors)).contentColor,
      null,
      Elevations.topBar,
      ComposableLambdas.composableLambda(startRestartGroup, 1251760665, new TitleBody(screen, localHelper)),
      startRestartGroup,
      1572864, 18
    );
    final RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      // The recomposer keeps the resolved modifier together with both flag ints, so reruns see the
      // same default mask.
      endRestartGroup.block = new TitleRecomposer(screen, context, n, n2);
    }
  }

  /**
   * Test area: a titled text field bound to testInput, a tinted rounded box showing either the
   * processed output or a hint to fix the regex, and an accent-colored button. The same 8-unit
   * spacer separates each part.
   */
  public static void TestSection(final TextProcessEditScreen screen, final ColumnContext column, final MutableFlow testInput,
      final ReadableFlow testOutput, final ValueState editState, final Composer composer, final int n) {
    final ComposerImpl startRestartGroup = composer.startRestartGroup(500788014);
    final TextStyleSpec titleStyle = ((TypeScale) startRestartGroup.consume(TypeScales.localTypeScale)).titleStyle;
    final CompositionLocal colors = ThemeColors.localColors;
    ResourceText.show(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_test, null, ((ColorPalette2) startRestartGroup.consume(colors)).accentColor(),
      0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, startRestartGroup, 0, 0, 32762);
    final Context2.Companion companion = Context2.Companion.INSTANCE;
    final float n2 = 8;
    Spacers.space(SizeModifiers.height(companion, n2), startRestartGroup, 6);
    final FillModifier fillMaxWidth = SizeModifiers.FILL_MAX_WIDTH;
    final String ss = (String) RangeUtils.rememberLiveState(testInput, startRestartGroup).getValue();
    // The resource lookup happens only on one branch, so it is wrapped in a replaceable group to
    // keep slot positions stable.
    startRestartGroup.startReplaceableGroup(-1398720795);
    // When the input is null, the default test text is only displayed; nothing here writes it back
    // to testInput.
    final String m1 = ss == null
      ? StringResources.get(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_test_def, startRestartGroup)
      : ss;
    startRestartGroup.end(false);
    final TestTextChange testTextChange = new TestTextChange(testInput);
    TextInputs.field(
      m1,
      testTextChange,
      fillMaxWidth,
      false,
      false,
      null,
      null,
      null,
      null,
      null,
      false,
      null,
      null, null, false, 3, null, null, null, startRestartGroup, 0, 196608, 491512
    );
    Spacers.space(SizeModifiers.height(companion, n2), startRestartGroup, 6);
    String s;
    // An InvalidPattern edit state replaces the output with the fix-the-regex message, and
    // testOutput is not observed at all in that branch; each branch has its own group key, so
    // switching between them swaps their slots.
    if (editState.getValue() instanceof TextProcessEditViewModel.EditState.InvalidPattern) {
      startRestartGroup.startReplaceableGroup(-1398720359);
      s = StringResources.get(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_regex_fix, startRestartGroup);
      startRestartGroup.end(false);
    }
    else {
      startRestartGroup.startReplaceableGroup(-1398720252);
      s = (String) RangeUtils.rememberLiveState(testOutput, startRestartGroup).getValue();
      // A null output falls back to the same default text the input field uses.
      if (s == null) {
        s = StringResources.get(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_test_def, startRestartGroup);
      }
      startRestartGroup.end(false);
    }
    // The output box is clipped to the small shape and filled with the tint color at 0.09 alpha,
    // with 16 units of padding inside.
    Texts.text(
      s,
      Paddings.paddingAll(
        StateUtils.background(
          ComposableLambdas.clip(fillMaxWidth, ((ShapeSet) startRestartGroup.consume(ShapeLocals.localShapes)).small),
          ColorMath.withAlpha(((ColorPalette2) startRestartGroup.consume(colors)).tintColor(), 0.09F, 0.0F, 0.0F, 0.0F, 14)),
        16),
      0L, 0L, null, null, null,
      0L, null, null, 0L, 0, false, 0,
      null, null, startRestartGroup, 0, 0,
      65532
    );
    Spacers.space(SizeModifiers.height(companion, n2), startRestartGroup, 6);
    final ButtonStyle buttonStyle = ButtonDefaults.Default;
    final ContentColors2 buttonColors = ButtonDefaults.buttonColors(((ColorPalette2) startRestartGroup.consume(colors)).accentColor(), 0L, startRestartGroup, 32768, 14);
    final Context2 alignedModifier = column.align(companion, Alignment.Companion.START_VERTICAL_BIAS);
    // The button's label content is built with s, the text shown above, whichever branch produced
    // it.
    final LabelContent labelContent = new LabelContent(screen, s);
    Buttons.button(labelContent, alignedModifier, false, null, null,
      null, null, buttonColors, null, TextProcessContent.testButtonContent, startRestartGroup, 805306368, 380);
    final RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new TestSectionRecomposer(screen, column, testInput, testOutput, editState, n);
    }
  }

  /**
   * Content lambda passed to LocalProviders in Render, so Content runs with the chosen LayoutStyle
   * already provided.
   */
  private class RenderContent extends Lambda implements Function2 {
    RenderContent() {
      super(2);
    }

    @Override
    public Object invoke(final Object p1, final Object p2) {
      final Composer composer = (Composer) p1;
      // A changed mask of 2 under 0xb while the composer is skipping means no input changed and no
      // rerun is forced, so the whole group is skipped.
      if ((((Number) p2).intValue() & 0xb) == 2 && composer.skipping()) {
        composer.skipToGroupEnd();
      }
      else {
        final ComposeCompat instance = LogTag.DEFAULT;
        Content(TextProcessEditScreen.this, composer, 8);
      }
      return UnitValue.INSTANCE;
    }
  }

  /**
   * Restart lambda for Render, following the same pattern as DeleteRecomposer.
   */
  private class RenderRecomposer extends Lambda implements Function2 {
    private final int n;

    RenderRecomposer(final int n) {
      super(2);
      this.n = n;
    }

    @Override
    public Object invoke(final Object p1, final Object p2) {
      final Composer composer = (Composer) p1;
      ((Number) p2).intValue();
      Render(composer, n | 0x1);
      return UnitValue.INSTANCE;
    }
  }

  @Override
  public void Render(final Composer composer, final int n) {
    final ComposerImpl startRestartGroup = composer.startRestartGroup(1169362311);
    ((LocalHelper.Companion) null).provide(startRestartGroup);
    // Larger windows keep the bar and the actions out of the top area.
    final WindowSize windowSize = ((WindowHolder) startRestartGroup.consume(WindowLocals.localWindow)).size;
    // The XLarge check comes first, so a size that passes both checks gets (false,false); a size
    // that passes only the Large check gets (true,false); anything else gets (true,true).
    final LayoutStyle layoutStyle = windowSize.compareTo(WindowSize.XLarge) >= 0 ? new LayoutStyle(false, false)
      : windowSize.compareTo(WindowSize.Large) >= 0 ? new LayoutStyle(true, false) : new LayoutStyle(true, true);
    // Makes the chosen style visible through layoutStyleLocal to everything composed inside
    // RenderContent.
    LocalProviders.provide(new ProviderValue[]{layoutStyleLocal.provides(layoutStyle)},
      ComposableLambdas.composableLambda(startRestartGroup, -944849623, new RenderContent()), startRestartGroup, 0x38);
    final RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new RenderRecomposer(n);
    }
  }

  /**
   * Reads the provided LayoutStyle: with barInTop it renders AppScaffold with a top-bar slot and a
   * body slot; otherwise it renders a plain surface in the theme's surface color.
   */
  public static void Content(final TextProcessEditScreen screen, final Composer composer, final int n) {
    final ComposerImpl startRestartGroup = composer.startRestartGroup(2027391985);
    if (((LayoutStyle) startRestartGroup.consume(screen.layoutStyleLocal)).barInTop) {
      // Each branch opens a group with its own key, so switching styles replaces the slot content
      // instead of reusing it.
      startRestartGroup.startReplaceableGroup(648707582);
      AppScaffold.render(null, null, ComposableLambdas.composableLambda(startRestartGroup, 2128651345, new ScaffoldTopBar(screen)),
        null, null, null, 0, false, null, false, null, 0.0F,
        0L, 0L, 0L, 0L, 0L, ComposableLambdas.composableLambda(startRestartGroup, 276633162, new ScaffoldBody(screen)),
        startRestartGroup, 384, 12582912, 131067);
    } else {
      startRestartGroup.startReplaceableGroup(648708684);
      AppSurface.render(null, null, ((ColorPalette2) startRestartGroup.consume(ThemeColors.localColors)).surfaceColor(), 0L, null, 0.0F,
        ComposableLambdas.composableLambda(startRestartGroup, 1379347153, new SurfaceBody(screen)), startRestartGroup, 1572864, 59);
    }
    // One end call closes whichever branch group was opened above.
    startRestartGroup.end(false);
    final RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new ContentRecomposer(screen, n);
    }
  }

  /**
   * Stacks the pattern field, the mode selector, a divider padded on one side and the replacement
   * field, each bound to a field object from the view model.
   */
  public static void EditFields(final TextProcessEditScreen screen, final ColumnContext column, final ValueState editState,
      final Composer composer, final int n) {
    final ComposerImpl startRestartGroup = composer.startRestartGroup(-569462010);
    // n & 0xe passes bits 1-3 straight through, 0x40 is a fixed flag for the field argument, and n
    // << 3 & 0x380 moves bits 4-6 up to bits 7-9; for example, n = 0x12 gives 0x02 | 0x40 | 0x80 =
    // 0xC2.
    RangeUtils.patternField(column, screen.viewModel.getPatternField(), editState, startRestartGroup, n & 0xe | 0x40 | n << 3 & 0x380);
    RangeUtils.modeField(screen.viewModel.getModeField(), screen.viewModel.getModeSetter(), startRestartGroup, 72);
    final float zero = 0;
    Dividers.divider(new PaddingSpec(zero, zero, zero, 8), 0L, 0.0F, 0.0F, startRestartGroup, 6, 14);
    RangeUtils.replacementField(screen.viewModel.getReplacementField(), startRestartGroup, 8);
    final RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new EditFieldsRecomposer(screen, column, editState, n);
    }
  }

  /**
   * Help icon in a Box: tapping it opens a dropdown menu, and the menu content can open an alert
   * dialog that shows a template-word hint and an OK button. Two remembered booleans, menuShown
   * and dialogShown, persist across recompositions and drive both the menu and the dialog.
   */
  public static void HelpButton(final TextProcessEditScreen screen, final Context2 modifier, final Composer composer, final int n, final int n2) {
    final ComposerImpl startRestartGroup = composer.startRestartGroup(-755176813);
    Context2 context;
    // Bit 0 of n2 selects the default modifier, as in Title.
    if ((n2 & 1) != 0) {
      context = Context2.Companion.INSTANCE;
    } else {
      context = modifier;
    }
    final int boxChanged = n & 0xe;
    startRestartGroup.startReplaceableGroup(733328855);
    final LayoutPolicy policy = BoxLayouts.rememberPolicy(Alignment.Companion.TOP_START, false, startRestartGroup);
    startRestartGroup.startReplaceableGroup(-1323940314);
    final ScreenDensity density = (ScreenDensity) startRestartGroup.consume(CompositionLocals.localDensity);
    final OffsetMeasurer layoutDirection = (OffsetMeasurer) startRestartGroup.consume(CompositionLocals.localLayoutDirection);
    final ViewConfiguration2 viewConfiguration = (ViewConfiguration2) startRestartGroup.consume(CompositionLocals.localViewConfiguration);
    UiNode.companion.getClass();
    final NodeConstructor constructor = UiNode.Companion.nodeConstructor;
    final ComposableContent materializer = ComposableLambdas.modifierMaterializer(context);
    // boxChanged only has bits 1-3, which the shifts move to bits 13-15, outside the 0x1c00 mask,
    // so contentChanged equals 6 for every input.
    final int contentChanged = (boxChanged << 3 & 0x70) << 9 & 0x1c00 | 6;
    if (!(startRestartGroup.applier instanceof NodeApplier)) {
      ComposableLambdas.invalidApplier();
      throw null;
    }
    startRestartGroup.startReusableNode();
    if (startRestartGroup.inserting) {
      startRestartGroup.createNode(constructor);
    } else {
      startRestartGroup.useNode();
    }
    startRestartGroup.reusing = false;
    NodeUpdater.set(startRestartGroup, policy, UiNode.Companion.setMeasurePolicy);
    NodeUpdater.set(startRestartGroup, density, UiNode.Companion.setDensity);
    NodeUpdater.set(startRestartGroup, layoutDirection, UiNode.Companion.setLayoutDirection);
    // With contentChanged at 6, the value passed is 6 >> 3 & 0x70 = 0.
    materializer.invoke(SkippableUpdates.of(startRestartGroup, viewConfiguration, UiNode.Companion.setViewConfiguration, startRestartGroup),
      startRestartGroup, contentChanged >> 3 & 0x70);
    startRestartGroup.startReplaceableGroup(2058660585);
    startRestartGroup.startReplaceableGroup(-2137368960);
    // With contentChanged 6 and boxChanged at most 0xe, the first test yields 0 and the second
    // yields 6 & 0x51 = 0; neither matches its target, so the else branch runs.
    if ((contentChanged >> 9 & 0xe & 0xb) == 2 && startRestartGroup.skipping()
        || ((boxChanged >> 6 & 0x70 | 6) & 0x51) == 16 && startRestartGroup.skipping()) {
      startRestartGroup.skipToGroupEnd();
    } else {
      startRestartGroup.startReplaceableGroup(-492369756);
      // rememberedValue returns EMPTY on the first pass; the state is created then and stored, so
      // later passes get the same instance.
      Object menuState = startRestartGroup.rememberedValue();
      final Composer.Companion.Empty empty = Composer.Companion.EMPTY;
      if (menuState == empty) {
        menuState = StateUtils.createMutableState(Boolean.FALSE);
        startRestartGroup.updateRememberedValue(menuState);
      }
      startRestartGroup.end(false);
      final ValueHolder menuShown = (ValueHolder) menuState;
      final String hint = StringResources.get(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_help_template_word_hint, startRestartGroup);
      // This group wraps the dialog part and is closed by the end call after the dialog block.
      startRestartGroup.startReplaceableGroup(-1772360182);
      // Resolved before the dialog check, so the confirm button's text is ready whenever the
      // dialog opens.
      final String ok = StringResources.get(android.R.string.ok, startRestartGroup);
      startRestartGroup.startReplaceableGroup(-492369756);
      Object dialogState = startRestartGroup.rememberedValue();
      if (dialogState == empty) {
        dialogState = StateUtils.createMutableState(Boolean.FALSE);
        startRestartGroup.updateRememberedValue(dialogState);
      }
      startRestartGroup.end(false);
      final ValueHolder dialogShown = (ValueHolder) dialogState;
      // The dialog is composed only while dialogShown is true, so dismissing it removes it from
      // composition.
      if ((Boolean) dialogShown.getValue()) {
        final ComposableContent dialogText = ComposableLambdas.composableLambda(startRestartGroup, -1403542331, new HelpDialogText(hint));
        startRestartGroup.startReplaceableGroup(1157296644);
        // The dismiss callback is cached and rebuilt only when dialogShown changes, so a new
        // lambda isn't created on every pass.
        final boolean changed = startRestartGroup.changed(dialogShown);
        Object onDismiss = startRestartGroup.rememberedValue();
        if (changed || onDismiss == empty) {
          onDismiss = new HelpDialogDismiss(dialogShown);
          startRestartGroup.updateRememberedValue(onDismiss);
        }
        startRestartGroup.end(false);
        AlertDialogs.show((Function0) onDismiss,
          ComposableLambdas.composableLambda(startRestartGroup, -740073763, new HelpDialogConfirm(dialogShown, null, ok)),
          null, null, null, dialogText, null, 0L, 0L, null, startRestartGroup, 48, 972);
      }
      startRestartGroup.end(false);
      // The show and hide menu callbacks use the same caching pattern, keyed on menuShown.
      startRestartGroup.startReplaceableGroup(1157296644);
      final boolean changed = startRestartGroup.changed(menuShown);
      Object onShowMenu = startRestartGroup.rememberedValue();
      if (changed || onShowMenu == empty) {
        onShowMenu = new ShowMenuAction(menuShown);
        startRestartGroup.updateRememberedValue(onShowMenu);
      }
      startRestartGroup.end(false);
      IconButtons.show((Function0) onShowMenu, null, false, null, TextProcessContent.helpIcon, startRestartGroup, 24576, 14);
      // The dropdown's expanded state follows menuShown; HelpMenuContent receives both states and
      // the screen so a menu item can switch over to the dialog.
      final boolean expanded = (Boolean) menuShown.getValue();
      startRestartGroup.startReplaceableGroup(1157296644);
      final boolean changed2 = startRestartGroup.changed(menuShown);
      Object onDismissMenu = startRestartGroup.rememberedValue();
      if (changed2 || onDismissMenu == empty) {
        onDismissMenu = new HideMenuAction(menuShown);
        startRestartGroup.updateRememberedValue(onDismissMenu);
      }
      startRestartGroup.end(false);
      DropdownMenus.show(expanded, (Function0) onDismissMenu, null, 0L, null,
        ComposableLambdas.composableLambda(startRestartGroup, -37572197, new HelpMenuContent(menuShown, dialogShown, screen)),
        startRestartGroup, 196608, 28);
    }
    // Closes the remaining groups in reverse order (the inner content groups, the node with the
    // true flag, then the two outer replaceable groups) and ends the restart group in the same
    // call.
    final RecomposeScope endRestartGroup = ComposerGroups.endGroups(startRestartGroup, false, false, true, false, false);
    if (endRestartGroup != null) {
      endRestartGroup.block = new HelpButtonRecomposer(screen, context, n, n2);
    }
  }

  /**
   * Stores the boolean in the holder, boxing it on assignment.
   */
  public static void setShown(final ValueHolder state, final boolean shown) {
    state.setValue(shown);
  }

  /**
   * Fills the available size with a Box whose content is ContentBoxBody, built with the screen and
   * a LocalHelper.
   */
  public static void ContentBox(final TextProcessEditScreen screen, final Composer composer, final int n) {
    final ComposerImpl startRestartGroup = composer.startRestartGroup(-807936103);
    final LocalHelper localHelper = ((LocalHelper.Companion) null).provide(startRestartGroup);
    Containers.box(SizeModifiers.FILL_MAX_SIZE, null, false,
      ComposableLambdas.composableLambda(startRestartGroup, -848990619, new ContentBoxBody(screen, localHelper)), startRestartGroup, 3078, 6);
    final RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new ContentBoxRecomposer(screen, n);
    }
  }

  /**
   * Top app bar in the provided bar colors, with TopBarNavigation and TopBarActions filling its
   * navigation and action slots.
   */
  public static void TopBar(final TextProcessEditScreen screen, final Composer composer, final int n) {
    final ComposerImpl startRestartGroup = composer.startRestartGroup(-2129007192);
    final CompositionLocal barColors = BarColorLocals.localBarColors;
    final long containerColor = ((BarColors) startRestartGroup.consume(barColors)).containerColor;
    final long contentColor = ((BarColors) startRestartGroup.consume(barColors)).contentColor;
    // The bar is elevated only when the style has barInTop; when Render chose (false,false), it is
    // drawn flat.
    final float elevation = ((LayoutStyle) startRestartGroup.consume(screen.layoutStyleLocal)).barInTop ? Elevations.topBar : 0;
    AppBars.topBar(TextProcessContent.titleContent, null,
      ComposableLambdas.composableLambda(startRestartGroup, 1638444782, new TopBarNavigation(screen)),
      ComposableLambdas.composableLambda(startRestartGroup, 1736323287, new TopBarActions(screen)),
      containerColor, contentColor, elevation, startRestartGroup, 3462, 2);
    final RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new TopBarRecomposer(screen, n);
    }
  }
}
