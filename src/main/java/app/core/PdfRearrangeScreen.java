/*
 * Compose UI for rearranging PDF pages, written as explicit composer calls. RearrangeContent lays
 * out a padded column: a title, a switch bound to canEdit, a list given a remembered value through
 * a composition local, and a row holding a text button and a weighted button. PdfRearrangeOverlay
 * puts a surface in a dialog whose dismissal sets viewModel.rearrangeMode to null. Each function
 * registers a restart lambda in its recompose scope so the runtime can rerun it with the same
 * arguments. Every group or node it starts must be ended in reverse order.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class PdfRearrangeScreen {
    public final PdfViewModel viewModel;

    public PdfRearrangeScreen(PdfViewModel pdfViewModel) {
        this.viewModel = pdfViewModel;
    }

    /**
     * changed carries the Compose change flags; its bits under mask 0xe are forwarded to the
     * switch.
     */
    public static final void RearrangeContent(PdfRearrangeScreen screen, boolean canEdit, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.startRestartGroup(483751296);
        Modifier.Companion modifier = Modifier.Companion.INSTANCE;
        // The same 16 serves as the column's second padding value and as every spacer height.
        float spacing = 16;
        Modifier paddedModifier = Paddings.symmetric(modifier, 24, spacing);
        // The replaceable groups opened here and for the row, plus the two layout nodes, are
        // closed by the endAll and endGroup calls near the end; adding a group means adding its
        // end.
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.TOP, Alignment.Companion.START, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        CompositionLocal localDensity = CompositionLocals.LOCAL_DENSITY;
        Density density = (Density) composerImpl.consume(localDensity);
        CompositionLocal localLayoutDirection = CompositionLocals.LOCAL_LAYOUT_DIRECTION;
        LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        CompositionLocal localViewConfiguration = CompositionLocals.LOCAL_VIEW_CONFIGURATION;
        ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        LayoutNode.Factory nodeFactory = ComposeUiNode.Companion.CONSTRUCTOR;
        ComposableLambda columnContent = ComposableLambdaKt.composeWithContent(paddedModifier);
        // Layout nodes can be emitted only into a UI applier; otherwise composition stops with an
        // error.
        if (!(composerImpl.applier instanceof Applier)) {
            ComposableLambdaKt.throwInvalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        // On first composition the node is created with the factory; on recomposition the existing
        // node is reused and only its values are updated.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        composerImpl.reusing = false;
        ComposeUiNode.Companion.SetMeasurePolicy setMeasurePolicy = ComposeUiNode.Companion.SET_MEASURE_POLICY;
        // Measure policy, density, layout direction and view configuration are written onto the
        // column node before its content runs.
        CommonUtils.setNodeValue(composerImpl, columnPolicy, setMeasurePolicy);
        ComposeUiNode.Companion.SetDensity setDensity = ComposeUiNode.Companion.SET_DENSITY;
        CommonUtils.setNodeValue(composerImpl, density, setDensity);
        ComposeUiNode.Companion.SetLayoutDirection setLayoutDirection = ComposeUiNode.Companion.SET_LAYOUT_DIRECTION;
        CommonUtils.setNodeValue(composerImpl, layoutDirection, setLayoutDirection);
        ComposeUiNode.Companion.SetViewConfiguration setViewConfiguration = ComposeUiNode.Companion.SET_VIEW_CONFIGURATION;
        LayoutHelpers.startContent(0, columnContent, InlineHelpers.setAndWrap(composerImpl, viewConfiguration, setViewConfiguration, composerImpl), composerImpl, 2058660585, -1163856341);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        Texts.text(eltatro.T2S.R.string.file_pdf_rearrange_text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, null, ((Typography) composerImpl.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).titleStyle, composerImpl, 0, 0, 32766);
        Spacers.vertical(columnScope, spacing, composerImpl, 54);
        // The switch shows canEdit; RearrangeToggleAction, which holds this screen, handles its
        // changes.
        Switches.render(canEdit, new RearrangeToggleAction(screen), null, null, composerImpl, changed & 0xe, 12);
        Spacers.vertical(columnScope, spacing, composerImpl, 54);
        // The list content reads the remembered value through ProvidedLocals.LOCAL inside this
        // provider.
        LocalProviders.provide(new ProvidedValue[]{ProvidedLocals.LOCAL.provides(ComposeUtils.rememberValue(composerImpl, 8))}, ComposableSingletons.listContent, composerImpl, 56);
        Spacers.vertical(columnScope, spacing, composerImpl, 54);
        composerImpl.startReplaceableGroup(693286680);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.START, Alignment.Companion.TOP, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        // The row node needs its own density, direction and configuration, so the same locals are
        // read again.
        Density rowDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection rowLayoutDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ViewConfiguration rowViewConfiguration = (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        ComposableLambda rowContent = ComposableLambdaKt.composeWithContent(modifier);
        if (!(composerImpl.applier instanceof Applier)) {
            ComposableLambdaKt.throwInvalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        composerImpl.reusing = false;
        LayoutHelpers.startContent(0, rowContent, NodeUpdaters.setAllAndWrap(composerImpl, rowPolicy, setMeasurePolicy, composerImpl, rowDensity, setDensity, composerImpl, rowLayoutDirection, setLayoutDirection, composerImpl, rowViewConfiguration, setViewConfiguration, composerImpl), composerImpl, 2058660585, -678309503);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        Buttons.textButton(new SecondaryButtonAction(screen), null, false, null, null, null, ComposableSingletons.secondaryLabel, composerImpl, 805306368, 510);
        Spacers.horizontal(rowScope, 8, composerImpl, 54);
        // Weight 1 with fill lets the primary button take all the row width left after the text
        // button and the 8-unit spacer.
        Modifier weightedModifier = rowScope.weight(modifier, 1.0F, true);
        Buttons.button(new PrimaryButtonAction(screen), weightedModifier, false, null, null, null, null, null, null, ComposableSingletons.primaryLabel, composerImpl, 805306368, 508);
        ComposerGroups.endAll(composerImpl, false, false, true, false);
        ComposerGroups.endAll(composerImpl, false, false, false, true);
        composerImpl.endGroup(false);
        composerImpl.endGroup(false);
        // endRestartGroup returns null when the composition needs no way to rerun this function,
        // so the restart lambda is set only otherwise.
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateBlock = new RearrangeContentRestart(screen, canEdit, changed);
        }
    }

    public final void PdfRearrangeOverlay(final boolean canEdit, Composer composer, final int changed) {
        ComposerImpl composerImpl = composer.startRestartGroup(-1608081545);
        final class DismissAction extends Lambda implements Function0 {
            public DismissAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // A dismissal request from the dialog only clears rearrangeMode; nothing else is
                // reset here.
                PdfRearrangeScreen.this.viewModel.rearrangeMode.setValue(null);
                return UnitValue.INSTANCE;
            }
        }
        final class DialogContent extends Lambda implements Function2 {
            public DialogContent() {
                super(2);
            }

            @Override
            public final Object invoke(Object arg, Object flags) {
                Composer innerComposer = (Composer) arg;
                // Bits under 0xb equal to 2 mean the argument is unchanged and no recomposition is
                // forced, so the body is skipped when the composer also allows skipping.
                if ((((Number) flags).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    // The surface takes the theme's medium shape; its content captures this
                    // screen, canEdit and changed.
                    Surfaces.surface(null, ((Shapes) innerComposer.consume(ShapeLocals.LOCAL_SHAPES)).medium, 0L, 0L, null, 0.0F,
                            ComposableLambdaKt.rememberKeyedState(innerComposer, 722906180, new RearrangeDialogBody(PdfRearrangeScreen.this, canEdit, changed)), innerComposer, 1572864, 61);
                }
                return UnitValue.INSTANCE;
            }
        }
        Dialogs.show(new DismissAction(), null, ComposableLambdaKt.rememberKeyedState(composerImpl, 1865046528, new DialogContent()), composerImpl, 384, 2);
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object arg, Object flags) {
                    Composer innerComposer = (Composer) arg;
                    ((Number) flags).intValue();
                    // Reruns the overlay with the captured arguments, setting bit 0 of changed for
                    // the restarted call.
                    PdfRearrangeScreen.this.PdfRearrangeOverlay(canEdit, innerComposer, changed | 1);
                    return UnitValue.INSTANCE;
                }
            }
            recomposeScope.updateBlock = new Restart();
        }
    }
}
