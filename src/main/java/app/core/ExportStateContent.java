/*
 * Draws the dialog's header row inside the Surface built by ExportDialogContent.Container. The row
 * holds a bold title naming the export state and, only while exporting, the current percentage at
 * its end. It keeps the same state holder that the dialog passes in, and keeps the dialog only to
 * reach the view model's progress state. The row gets its height limit and padding from the
 * helpers on its modifier, and the title's weight pushes the percentage to the end.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class ExportStateContent extends Lambda implements Function2 {
    public final ExportDialogContent exportDialogContent;
    public final State<ExportViewModel.State> state;

    public ExportStateContent(State<? extends ExportViewModel.State> state, ExportDialogContent exportDialogContent) {
        super(2);
        this.state = (State<ExportViewModel.State>) state;
        this.exportDialogContent = exportDialogContent;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        int titleRes;
        Composer composer2 = (Composer) composer;
        // Skips when the flags masked with 11 equal 2 and the composer allows skipping; flags 2 or
        // 6 can skip, while flags 0 or 3 always redraw.
        if ((((Number) i).intValue() & 11) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            Modifier.Companion modifier0 = Modifier.Companion.INSTANCE;
            // Height and padding go on the row itself; modifier0 stays bare and serves as the base
            // for the children's modifiers.
            Modifier modifier = ModifierUtils.paddingSymmetric(SizeModifiers.heightIn(modifier0, 0.0f, 48, 1), 16, 0.0f, 2);
            State<ExportViewModel.State> state = this.state;
            ExportDialogContent exportDialogContent = this.exportDialogContent;
            composer2.startReplaceableGroup(693286680);

            MeasurePolicy measurePolicyRowMeasurePolicy = RowPolicies.rowMeasurePolicy(Alignments.START, Alignment.Companion.TOP, composer2);
            composer2.startReplaceableGroup(-1323940314);

            Density density = (Density) composer2.consume(CompositionLocals.localDensity);
            LayoutDirection layoutDirection = (LayoutDirection) composer2.consume(CompositionLocals.LocalLayoutDirection);
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer2.consume(CompositionLocals.LocalViewConfiguration);
            NodeConstructor constructor = ComposeUiNode.Companion.CONSTRUCTOR;
            ComposableLambda composableLambdaCa = ComposableLambdaKt.materializerOf(modifier);

            // A row node can only be built with an Applier; anything else ends composition here
            // with an error.
            if (!(composer2.getApplier() instanceof Applier)) {
                ComposableLambdaKt.invalidApplier();
                throw null;
            }

            composer2.startReusableNode();

            // The first composition creates the row node, and later passes reuse the existing one.
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }

            composer2.disableReusing();
            Updater.set(composer2, measurePolicyRowMeasurePolicy, ComposeUiNode.Companion.SET_MEASURE_POLICY);
            Updater.set(composer2, density, ComposeUiNode.Companion.SET_DENSITY);
            Updater.set(composer2, layoutDirection, ComposeUiNode.Companion.SET_LAYOUT_DIRECTION);
            ContentInvoker.invokeContent(0, composableLambdaCa, NodeUpdater.applyViewConfiguration(composer2, viewConfiguration, ComposeUiNode.Companion.SET_VIEW_CONFIGURATION, composer2), composer2, 2058660585, -678309503);

            RowScope rowScope = RowScope.INSTANCE;
            // Maps each known state type to a title resource.
            ExportViewModel.State stateValue = state.getValue();
            if (stateValue instanceof ExportViewModel.State.Exporting) {

                titleRes = R.string.tts_ea_state_exporting;
            } else if (stateValue instanceof ExportViewModel.State.Cancelled) {

                titleRes = R.string.cancelled;
            } else if (stateValue instanceof ExportViewModel.State.Failed) {

                titleRes = R.string.tts_ea_state_ea_failed;
            } else {
                if (!(stateValue instanceof ExportViewModel.State.Succeeded)) {
                    // Any other state type throws NoBranchMatchedException, so a new state
                    // subclass needs a title here.
                    throw new NoBranchMatchedException();
                }

                titleRes = R.string.succeed;
            }

            String string = StringResources.getString(titleRes, composer2);

            CompositionLocalKey typographyKey = TypographyLocals.LocalTypography;
            // Copies the title style with bold weight and leaves its other fields unchanged.
            TextStyle titleStyle = TextStyle.copy$default(
                    ((TypographySet) composer2.consume(typographyKey)).title,
                    0L,
                    0L,
                    FontWeight.Bold,
                    null, null, 262139
            );
            TextKt.Text(
                    string,
                    rowScope.align(rowScope.weight(modifier0, 1.0f, true)),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    titleStyle,
                    composer2,
                    0,
                    0,
                    32764
            );


            // The state is read again here, and the percentage appears only in Exporting.
            if (state.getValue() instanceof ExportViewModel.State.Exporting) {
                // Progress is observed here as well, so a new progress value recomposes the header
                // along with the bars.
                AudioExporter.Progress value = (AudioExporter.Progress) SnapshotStateKt.rememberObservedState(exportDialogContent.viewModel.getProgressState(), composer2).getValue();
                // No percentage text is shown until the exporter reports its first progress value.
                if (value != null) {
                    // The int cast truncates toward zero: progress 0.456 gives 45.6, which becomes
                    // 45 and is shown as 45%.
                    String string2 = StringBuilders.append(new StringBuilder(), (int) (value.progress * 100), '%');

                    TextStyle bodyStyle = ((TypographySet) composer2.consume(typographyKey)).body;
                    TextKt.Text(
                            string2,
                            rowScope.align(modifier0),
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            null,
                            bodyStyle,
                            composer2,
                            0,
                            0,
                            32764
                    );

                }
            }
            // Closes the row node and the groups opened for it.
            RowNodeHelper.endRow(composer2);
        }
        return Unit.INSTANCE;
    }
}
