/*
 * Draws the export dialog body as a column with a header surface, two animated progress bars, a
 * status text chosen by the export state, and a row of action buttons. Content observes the view
 * model's state once and passes that one State to Container, StatusMessage and Actions, so all
 * three read the same value. Each composable opens a restart group and, when the composer returns
 * a scope, stores a lambda that calls the same method again with its flags ORed with 1, so Compose
 * can redraw that piece alone. Button presses reach the view model through the small lambda
 * classes at the end.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class ExportDialogContent implements ScreenComposable {
    /**
     * Source of every state, progress and time value shown here, and target of the view, share and
     * cancel calls made by the buttons.
     */
    public final ExportViewModel viewModel;

    public ExportDialogContent(ExportViewModelImpl exportViewModel) {
        this.viewModel = exportViewModel;
    }

    /**
     * Builds the outer column, adding its children in a fixed order so the header sits above the
     * bars, the message and the buttons.
     */
    @Override
    public final void Content(Composer composer, int i) {
        // Every start call in this method needs a matching end, and the restart group is closed
        // near the end, or the composer's group stack goes out of step.
        ComposerImpl composerImpl0 = composer.startRestartGroup(-1517694676);

        composerImpl0.startReplaceableGroup(-483455358);
        Modifier.Companion modifier = Modifier.Companion.INSTANCE;
        // Children stack from the top and line up on the start edge.
        MeasurePolicy measurePolicy = ColumnPolicies.columnMeasurePolicy(Alignments.TOP, Alignment.Companion.START, composerImpl0);

        composerImpl0.startReplaceableGroup(-1323940314);

        // These values are read from composition locals and written into the layout node below, so
        // the column follows the screen it is placed in.
        Density density = (Density) composerImpl0.consume(CompositionLocals.localDensity);
        LayoutDirection layoutDirection = (LayoutDirection) composerImpl0.consume(CompositionLocals.LocalLayoutDirection);
        ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl0.consume(CompositionLocals.LocalViewConfiguration);
        NodeConstructor constructor = ComposeUiNode.Companion.CONSTRUCTOR;
        ComposableLambda composableLambdaCa = ComposableLambdaKt.materializerOf(modifier);

        // Layout nodes can only be built with an Applier; any other applier ends composition here
        // with an error.
        if (!(composerImpl0.applier instanceof Applier)) {
            ComposableLambdaKt.invalidApplier();
            throw null;
        }

        composerImpl0.startReusableNode();

        // The first composition creates the node; later passes reuse the node already stored for
        // this position.
        if (composerImpl0.inserting) {
            composerImpl0.createNode(constructor);
        } else {
            composerImpl0.useNode();
        }

        composerImpl0.reusing = false;
        // Updater.set writes each value into the node, keeping its measure policy, density,
        // direction and view configuration current.
        Updater.set(composerImpl0, measurePolicy, ComposeUiNode.Companion.SET_MEASURE_POLICY);
        Updater.set(composerImpl0, density, ComposeUiNode.Companion.SET_DENSITY);
        Updater.set(composerImpl0, layoutDirection, ComposeUiNode.Companion.SET_LAYOUT_DIRECTION);
        // Runs the modifier's materialized content and opens the groups that the column's children
        // are placed in.
        ComposeHelper.invokeContent(0, composableLambdaCa, ComposeNodeHelper.applyViewConfiguration(composerImpl0, viewConfiguration, ComposeUiNode.Companion.SET_VIEW_CONFIGURATION, composerImpl0), composerImpl0, 2058660585, -1163856341);

        // Because state0 is observed, a change in the view model's state recomposes every part
        // that reads it.
        ObservedState state0 = SnapshotStateKt.rememberObservedState(this.viewModel.getState(), composerImpl0);
        // The header, bars, status text and buttons are added in this order, and the header,
        // status text and buttons all receive the same state0.
        Container(state0, composerImpl0, 64);
        ProgressIndicator(composerImpl0, 8);
        StatusMessage(state0, composerImpl0, 64);
        Actions(state0, composerImpl0, 64);

        // Closes the node and the groups opened above, then the restart group; a null result means
        // this call cannot be restarted alone, so no block is stored.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = ComposerHelper.endRestartGroup(composerImpl0, false, false, true, false, false);
        if (scopeUpdateScopeEndRestartGroup != null) {
            final class ContentRestart extends Lambda implements Function2 {
                ContentRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composer2, Object i2) {
                    Composer composer3 = (Composer) composer2;
                    ((Number) i2).intValue();
                    // Recomposition re-enters Content with the caller's flags plus bit 1; for
                    // example, i = 0 comes back as 1.
                    ExportDialogContent.this.Content(composer3, i | 1);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScopeEndRestartGroup.updateBlock = new ContentRestart();
        }
    }

    /**
     * Wraps the header in a Surface that takes two values from the Span in LocalSpan, with
     * ExportStateContent as its content.
     */
    public final void Container(State<? extends ExportViewModel.State> state, Composer composer, int i) {
        ComposerImpl composerImpl0 = composer.startRestartGroup(1780464820);

        CompositionLocalKey spanKey = SpanDefaults.LocalSpan;

        // The composable lambda is keyed by a fixed number, so the header content keeps its slot
        // across recompositions.
        SurfaceKt.Surface(
                null,
                null,
                ((Span) composerImpl0.consume(spanKey)).start,
                ((Span) composerImpl0.consume(spanKey)).end,
                null,
                0.0f,
                ComposableLambdaKt.composableLambda(composerImpl0, -70251280, new ExportStateContent(state, this)),
                composerImpl0,
                1572864,
                51
        );

        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImpl0.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {

            final class ContainerRestart extends Lambda implements Function2 {
                ContainerRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composer2, Object i2) {
                    Composer composer3 = (Composer) composer2;
                    ((Number) i2).intValue();
                    // Re-runs Container with the same state holder, so a restart needs no new
                    // state.
                    ExportDialogContent.this.Container(state, composer3, i | 1);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScopeEndRestartGroup.updateBlock = new ContainerRestart();
        }
    }

    /**
     * Shows two full-width linear bars, one for main progress and one for secondary progress, and
     * each eases toward a new value instead of jumping.
     */
    public final void ProgressIndicator(Composer composer, int i) {
        ComposerImpl composerImpl0 = composer.startRestartGroup(942626133);

        composerImpl0.startReplaceableGroup(733328855);
        Modifier.Companion modifier = Modifier.Companion.INSTANCE;
        // A box aligned top-start with no minimum-size propagation; both bars are placed inside
        // it.
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.TOP_START, false, composerImpl0);
        composerImpl0.startReplaceableGroup(-1323940314);
        Density density = (Density) composerImpl0.consume(CompositionLocals.localDensity);
        LayoutDirection layoutDirection = (LayoutDirection) composerImpl0.consume(CompositionLocals.LocalLayoutDirection);
        ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl0.consume(CompositionLocals.LocalViewConfiguration);
        NodeConstructor constructor = ComposeUiNode.Companion.CONSTRUCTOR;
        ComposableLambda composableLambdaCa = ComposableLambdaKt.materializerOf(modifier);
        if (!(composerImpl0.applier instanceof Applier)) {
            ComposableLambdaKt.invalidApplier();
            throw null;
        }

        composerImpl0.startReusableNode();
        if (composerImpl0.inserting) {
            composerImpl0.createNode(constructor);
        } else {
            composerImpl0.useNode();
        }

        composerImpl0.reusing = false;
        Updater.set(composerImpl0, measurePolicy, ComposeUiNode.Companion.SET_MEASURE_POLICY);
        Updater.set(composerImpl0, density, ComposeUiNode.Companion.SET_DENSITY);
        Updater.set(composerImpl0, layoutDirection, ComposeUiNode.Companion.SET_LAYOUT_DIRECTION);
        ComposeHelper.invokeContent(0, composableLambdaCa, ComposeNodeHelper.applyViewConfiguration(composerImpl0, viewConfiguration, ComposeUiNode.Companion.SET_VIEW_CONFIGURATION, composerImpl0), composerImpl0, 2058660585, -2137368960);

        State stateHolder = SnapshotStateKt.rememberObservedState(this.viewModel.getProgressState(), composerImpl0);
        AudioExporter.Progress progressValue = (AudioExporter.Progress) stateHolder.getValue();
        // Progress is null until the exporter reports any. For example, 0.3 targets 30 percent of
        // the bar, and null targets 0.
        float progress = progressValue != null ? progressValue.progress : 0.0f;
        AnimationSpec<Float> spec = AnimationSpecKt.spec;

        // animateFloatAsState eases from the last shown value to the new target using spec, so a
        // change from 0.2 to 0.5 is drawn as a smooth fill.
        float fFloatValue = ((Number) AnimateKt.animateFloatAsState(progress, spec, 0.0f, null, composerImpl0, 0, 28).getValue()).floatValue();
        FillModifier fillModifier = SizeModifiers.FILL_MAX_WIDTH;
        ProgressIndicatorKt.LinearProgressIndicator(fFloatValue, fillModifier, 0L, 0L, composerImpl0, 48, 12);
        AudioExporter.Progress progressValue2 = (AudioExporter.Progress) stateHolder.getValue();

        // The second bar follows secondaryProgress in the same way and also falls back to 0 while
        // there is no progress.
        float fFloatValue2 = ((Number) AnimateKt.animateFloatAsState(progressValue2 != null ? progressValue2.secondaryProgress : 0.0f, spec, 0.0f, null, composerImpl0, 0, 28).getValue()).floatValue();
        ProgressIndicatorKt.LinearProgressIndicator(fFloatValue2, ColorKt.copy(fillModifier, 0.4f), 0L, StateDefaults.ZERO, composerImpl0, 3120, 4);

        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = ComposerHelper.endRestartGroup(composerImpl0, false, false, true, false, false);
        if (scopeUpdateScopeEndRestartGroup != null) {

            final class ProgressIndicatorRestart extends Lambda implements Function2 {
                ProgressIndicatorRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composer2, Object i2) {
                    Composer composer3 = (Composer) composer2;
                    ((Number) i2).intValue();
                    ExportDialogContent.this.ProgressIndicator(composer3, i | 1);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScopeEndRestartGroup.updateBlock = new ProgressIndicatorRestart();
        }
    }

    /**
     * Chooses the status text from the state: nothing for Cancelled, an error text for Failed, a
     * finished text for Succeeded, and elapsed and remaining time for any other state.
     */
    public final void StatusMessage(State<? extends ExportViewModel.State> state, Composer composer, int i) {
        ComposerImpl composerImpl1 = composer.startRestartGroup(1090971175);

        ExportViewModel.State stateValue = state.getValue();
        // The label lets the in-progress branch leave after closing its own groups, which skips
        // the shared Text and the shared endReplaceableGroup.
        statusBlock:
        {
            // Cancelled only opens an empty group, so the shared end below still finds one group
            // to close.
            if (stateValue instanceof ExportViewModel.State.Cancelled) {

                composerImpl1.startReplaceableGroup(-747562161);

            } else {
                String string;
                TextStyle textStyle;
                PaddingModifier paddingModifier;
                if (stateValue instanceof ExportViewModel.State.Failed) {

                    composerImpl1.startReplaceableGroup(-747562087);

                    // Each error type gets its own localized text, and most of them append the
                    // exception message.
                    Throwable th = ((ExportViewModel.State.Failed) stateValue).error;
                    if (th instanceof AudioExportException.ServiceBindException) {
                        composerImpl1.startReplaceableGroup(-747561959);
                        // For example, a ServiceBindException with message m shows the localized
                        // text, a newline, then m.
                        string = StringResources.getString(R.string.tts_ea_err_mp3_encoder_init_failed, composerImpl1) + '\n' + th.getMessage();
                        composerImpl1.endReplaceableGroup(false);

                    } else if (th instanceof AudioExportException.MessageException) {
                        composerImpl1.startReplaceableGroup(-747561773);
                        string = StringResources.getString(R.string.tts_ea_err_mp3_encoder, composerImpl1) + '\n' + th.getMessage();
                        composerImpl1.endReplaceableGroup(false);

                    } else if (th instanceof AudioExportException.WrappedException) {
                        composerImpl1.startReplaceableGroup(-747561599);
                        string = StringResources.getString(R.string.tts_ea_err_io, composerImpl1) + '\n' + th.getMessage();
                        composerImpl1.endReplaceableGroup(false);

                    } else if (th instanceof AudioExportException.CancelException) {
                        composerImpl1.startReplaceableGroup(-747561439);
                        // Only the localized text is shown, without the exception message;
                        // TimeoutException below works the same way.
                        string = StringResources.getString(R.string.tts_ea_err_engine, composerImpl1);
                        composerImpl1.endReplaceableGroup(false);

                    } else if (th instanceof AudioExportException.TimeoutException) {
                        composerImpl1.startReplaceableGroup(-747561295);
                        string = StringResources.getString(R.string.tts_ea_err_timeout, composerImpl1);
                        composerImpl1.endReplaceableGroup(false);

                    } else if (th instanceof AudioExportException.ExportCanceledException) {
                        composerImpl1.startReplaceableGroup(-747561150);
                        string = StringResources.getString(R.string.tts_ea_err_unexpected, composerImpl1) + '\n' + th.getMessage();
                        composerImpl1.endReplaceableGroup(false);

                    } else {
                        // Any other error type opens and closes its group before throwing, so the
                        // group stack stays balanced when NoBranchMatchedException leaves this
                        // method.
                        composerImpl1.startReplaceableGroup(-747566335);
                        composerImpl1.endReplaceableGroup(false);
                        throw new NoBranchMatchedException();
                    }

                    // Error text uses the body style with 16 padding on all four sides.
                    textStyle = ((TypographySet) composerImpl1.consume(TypographyLocals.LocalTypography)).body;
                    float f = 16;
                    paddingModifier = new PaddingModifier(f, f, f, f);

                } else {
                    if (!(stateValue instanceof ExportViewModel.State.Succeeded)) {
                        // still exporting: show the elapsed and remaining time in a column
                        composerImpl1.startReplaceableGroup(-747560340);
                        Modifier.Companion modifier = Modifier.Companion.INSTANCE;
                        // Puts 16 padding around the whole time column.
                        Modifier modifierPadding = ModifierUtils.paddingAll(modifier, 16);
                        composerImpl1.startReplaceableGroup(-483455358);
                        MeasurePolicy measurePolicy = ColumnPolicies.columnMeasurePolicy(Alignments.TOP, Alignment.Companion.START, composerImpl1);
                        composerImpl1.startReplaceableGroup(-1323940314);
                        Density density = (Density) composerImpl1.consume(CompositionLocals.localDensity);
                        LayoutDirection layoutDirection = (LayoutDirection) composerImpl1.consume(CompositionLocals.LocalLayoutDirection);
                        ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl1.consume(CompositionLocals.LocalViewConfiguration);
                        NodeConstructor constructor = ComposeUiNode.Companion.CONSTRUCTOR;
                        ComposableLambda composableLambdaCa = ComposableLambdaKt.materializerOf(modifierPadding);
                        if (!(composerImpl1.applier instanceof Applier)) {
                            ComposableLambdaKt.invalidApplier();
                            throw null;
                        }
                        composerImpl1.startReusableNode();
                        if (composerImpl1.inserting) {
                            composerImpl1.createNode(constructor);
                        } else {
                            composerImpl1.useNode();
                        }
                        composerImpl1.reusing = false;
                        Updater.set(composerImpl1, measurePolicy, ComposeUiNode.Companion.SET_MEASURE_POLICY);
                        Updater.set(composerImpl1, density, ComposeUiNode.Companion.SET_DENSITY);
                        Updater.set(composerImpl1, layoutDirection, ComposeUiNode.Companion.SET_LAYOUT_DIRECTION);
                        ComposeHelper.invokeContent(0, composableLambdaCa, ComposeNodeHelper.applyViewConfiguration(composerImpl1, viewConfiguration, ComposeUiNode.Companion.SET_VIEW_CONFIGURATION, composerImpl1), composerImpl1, 2058660585, -1163856341);
                        // Time info is observed separately, so a new time value recomposes this
                        // call even while the export state stays the same.
                        ExportViewModel.TimeInfo timeInfo = (ExportViewModel.TimeInfo) SnapshotStateKt.rememberObservedState(this.viewModel.getTimeInfo(), composerImpl1).getValue();
                        // If the time info is null, the column stays empty.
                        if (timeInfo != null) {
                            String timeUsed = StringResources.getString(R.string.tts_ea_dialog_time_used, composerImpl1) + " " + timeInfo.timeUsed;
                            CompositionLocalKey typographyKey = TypographyLocals.LocalTypography;
                            TextKt.Text(timeUsed, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                                    ((TypographySet) composerImpl1.consume(typographyKey)).body, composerImpl1, 0, 0, 32764);
                            // Remaining time is optional; when timeLeft is null, only the used
                            // time is shown.
                            if (timeInfo.timeLeft != null) {
                                TextKt.Text(StringResources.getString(R.string.tts_ea_dialog_time_left, composerImpl1) + " " + timeInfo.timeLeft, null, 0L,
                                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                                        ((TypographySet) composerImpl1.consume(typographyKey)).body, composerImpl1, 0, 0, 32766);
                            }
                        }
                        // Closes the column node and its groups, then the two replaceable groups
                        // opened for this branch, before leaving the labelled block.
                        NodeGroupHelper.endNodeGroups(composerImpl1, false, false, true, false);
                        composerImpl1.endReplaceableGroup(false);
                        composerImpl1.endReplaceableGroup(false);
                        break statusBlock;
                    }
                    // Succeeded shows the finished text with the same style and padding as an
                    // error.
                    composerImpl1.startReplaceableGroup(-747560688);
                    string = StringResources.getString(R.string.tts_ea_finished, composerImpl1);
                    textStyle = ((TypographySet) composerImpl1.consume(TypographyLocals.LocalTypography)).body;
                    float f2 = 16;
                    paddingModifier = new PaddingModifier(f2, f2, f2, f2);
                }
                // Shared by Failed and Succeeded; one of those branches always sets string,
                // textStyle and paddingModifier before this line.
                TextKt.Text(string, paddingModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, composerImpl1, 0, 0, 32764);
            }
            // Closes the single group opened by the Cancelled, Failed or Succeeded branch.
            composerImpl1.endReplaceableGroup(false);
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImpl1.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {

            final class StatusMessageRestart extends Lambda implements Function2 {
                StatusMessageRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composer2, Object i2) {
                    Composer composer3 = (Composer) composer2;
                    ((Number) i2).intValue();
                    ExportDialogContent.this.StatusMessage(state, composer3, i | 1);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScopeEndRestartGroup.updateBlock = new StatusMessageRestart();
        }
    }

    /**
     * Builds the bottom button row: a left button that depends on the state, a weighted filler,
     * then open and share buttons after a successful export.
     */
    public final void Actions(State<? extends ExportViewModel.State> state, Composer composer, int i) {
        ComposerImpl composerImpl0 = composer.startRestartGroup(-2052074643);

        Modifier.Companion modifier = Modifier.Companion.INSTANCE;
        float padding = 16;
        Modifier modifierPaddingSymmetricDefault = ModifierUtils.paddingSymmetricDefault(ModifierUtils.paddingSymmetric(modifier, padding, 0.0f, 2), 0.0f, 0.0f, 0.0f, padding, 7);
        composerImpl0.startReplaceableGroup(693286680);
        MeasurePolicy measurePolicyRowMeasurePolicy = RowPolicies.rowMeasurePolicy(Alignments.START, Alignment.Companion.TOP, composerImpl0);

        composerImpl0.startReplaceableGroup(-1323940314);
        Density density = (Density) composerImpl0.consume(CompositionLocals.localDensity);
        LayoutDirection layoutDirection = (LayoutDirection) composerImpl0.consume(CompositionLocals.LocalLayoutDirection);
        ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl0.consume(CompositionLocals.LocalViewConfiguration);
        NodeConstructor constructor = ComposeUiNode.Companion.CONSTRUCTOR;
        ComposableLambda composableLambdaCa = ComposableLambdaKt.materializerOf(modifierPaddingSymmetricDefault);
        if (!(composerImpl0.applier instanceof Applier)) {
            ComposableLambdaKt.invalidApplier();
            throw null;
        }
        composerImpl0.startReusableNode();
        if (composerImpl0.inserting) {
            composerImpl0.createNode(constructor);
        } else {
            composerImpl0.useNode();
        }

        composerImpl0.reusing = false;
        Updater.set(composerImpl0, measurePolicyRowMeasurePolicy, ComposeUiNode.Companion.SET_MEASURE_POLICY);
        Updater.set(composerImpl0, density, ComposeUiNode.Companion.SET_DENSITY);
        Updater.set(composerImpl0, layoutDirection, ComposeUiNode.Companion.SET_LAYOUT_DIRECTION);
        ComposeHelper.invokeContent(0, composableLambdaCa, ComposeNodeHelper.applyViewConfiguration(composerImpl0, viewConfiguration, ComposeUiNode.Companion.SET_VIEW_CONFIGURATION, composerImpl0), composerImpl0, 2058660585, -678309503);

        RowScope rowScope = RowScope.INSTANCE;
        ExportViewModel.State stateValue = state.getValue();
        Function0<Unit> onClick;
        ComposableLambda buttonContent;
        // While exporting, the left button stops the export through cancelExport.
        if (stateValue instanceof ExportViewModel.State.Exporting) {
            composerImpl0.startReplaceableGroup(-1975620233);
            onClick = new CancelLambda();
            buttonContent = ComposableSingletons.stopButton;
            ButtonKt.TextButton(
                    onClick,
                    modifier,
                    false,
                    null,
                    null,
                    null,
                    buttonContent,
                    composerImpl0,
                    805306368,
                    508
            );

        } else if (!(stateValue instanceof ExportViewModel.State.Succeeded) && !(stateValue instanceof ExportViewModel.State.Failed)) {
            // States other than Exporting, Succeeded and Failed, such as Cancelled, get only an
            // empty group and no left button.
            composerImpl0.startReplaceableGroup(-1975619569);
        } else {
            // Succeeded and Failed show a close button here instead.
            composerImpl0.startReplaceableGroup(-1975619867);
            onClick = new CloseLambda();
            buttonContent = ComposableSingletons.closeButton;
            ButtonKt.TextButton(
                    onClick,
                    modifier,
                    false,
                    null,
                    null,
                    null,
                    buttonContent,
                    composerImpl0,
                    805306368,
                    508
            );
        }

        // One end call serves all three branches, because each branch starts exactly one group.
        composerImpl0.endReplaceableGroup(false);
        // With weight 1 and fill in the row, this element takes the remaining width, so the
        // buttons after it sit at the row's far end.
        ArrayUtils.renderContent(rowScope.weight(modifier, 1.0f, true), composerImpl0, 0);
        if (stateValue instanceof ExportViewModel.State.Succeeded) {

            composerImpl0.startReplaceableGroup(-1975619430);

            ExportViewModel.State.Succeeded succeeded = (ExportViewModel.State.Succeeded) stateValue;
            // The open button appears only when the result carries a pending intent.
            if (succeeded.pendingIntent != null) {
                ButtonKt.TextButton(
                        new ViewLambda(),
                        modifier,
                        false,
                        null,
                        null,
                        null,
                        ComposableSingletons.openButton,
                        composerImpl0,
                        805306368,
                        508
                );
            }
            composerImpl0.endReplaceableGroup(false);

            composerImpl0.startReplaceableGroup(-1975619060);
            // An 8-unit gap is added only when both open and share are shown; the group is still
            // opened and closed when there is no gap.
            if (succeeded.pendingIntent != null && succeeded.shareIntent != null) {
                SpacerKt.Spacer(rowScope, 8, composerImpl0, 54);
            }
            composerImpl0.endReplaceableGroup(false);
            // The share button depends only on shareIntent, so it can appear without the open
            // button.
            if (succeeded.shareIntent != null) {
                ButtonKt.TextButton(
                        new ShareLambda(),
                        modifier,
                        false,
                        null,
                        null,
                        null,
                        ComposableSingletons.shareButton,
                        composerImpl0,
                        805306368,
                        508
                );
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = ComposerHelper.endRestartGroup(composerImpl0, false, false, true, false, false);
        if (scopeUpdateScopeEndRestartGroup != null) {
            final class ActionsRestart extends Lambda implements Function2 {
                ActionsRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composer2, Object i2) {
                    Composer composer3 = (Composer) composer2;
                    ((Number) i2).intValue();
                    ExportDialogContent.this.Actions(state, composer3, i | 1);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScopeEndRestartGroup.updateBlock = new ActionsRestart();
        }
    }

    /**
     * Handler for the open button; asks the view model to view the finished recording.
     */
    private final class ViewLambda extends Lambda implements Function0 {
        ViewLambda() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ExportDialogContent.this.viewModel.viewRecording();
            return Unit.INSTANCE;
        }
    }

    /**
     * Handler for the share button; forwards to shareRecording.
     */
    private final class ShareLambda extends Lambda implements Function0 {
        ShareLambda() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ExportDialogContent.this.viewModel.shareRecording();
            return Unit.INSTANCE;
        }
    }

    /**
     * Handler for the stop button shown while exporting.
     */
    private final class CancelLambda extends Lambda implements Function0 {
        CancelLambda() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ExportDialogContent.this.viewModel.cancelExport();
            return Unit.INSTANCE;
        }
    }

    /**
     * Handler for the close button in Succeeded and Failed; it calls cancelExport, just as the
     * stop button does.
     */
    private final class CloseLambda extends Lambda implements Function0 {
        CloseLambda() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ExportDialogContent.this.viewModel.cancelExport();
            return Unit.INSTANCE;
        }
    }
}
