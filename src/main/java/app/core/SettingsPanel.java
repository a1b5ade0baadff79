/*
 * Lays out a settings section as two nested Compose column nodes. The outer column uses the
 * default modifier, top arrangement and start alignment. It holds a decoration line, an 8-unit
 * spacer and the inner column. The inner column is padded by the current theme value and a 56-unit
 * bottom inset. It hosts the background and accent color sections from the stored editor. Every
 * group opened here is closed by the chain of end calls at the bottom.
 */
package app.core;

import androidx.compose.runtime.Composer;
import eltatro.T2S.R;

public final class SettingsPanel implements ComposableContent4 {
    public final ThemeColorEditor themeContent;

    public SettingsPanel(ThemeColorEditor themeContent) {
        this.themeContent = themeContent;
    }

    @Override
    public final void invoke(Composer composer, int i) {
        composer.startReplaceGroup(-727003318);
        ThemeColorEditor themeColorEditor = this.themeContent;
        composer.startReplaceGroup(-483455358);
        Context2.Companion companion = Context2.Companion.DEFAULT;
        Arrangements.VerticalArrangement top = Arrangements.TOP;
        Alignments.Horizontal startVerticalBias = OffsetMeasurer.Alignment.START_VERTICAL_BIAS;
        // The measure policy and the color, density and view-configuration locals are read before
        // the node starts so they can be applied to it.
        MeasurePolicy measurePolicy = ColumnMeasure.measurePolicy(top, startVerticalBias, composer);
        composer.startReplaceGroup(-1323940314);
        ColorSource colorSource = (ColorSource) composer.consume(CompositionLocals.LOCAL_COLOR_SOURCE);
        LayoutDirectionValue layoutDirection = (LayoutDirectionValue) composer.consume(CompositionLocals.LOCAL_DENSITY);
        ViewConfiguration2 viewConfiguration = (ViewConfiguration2) composer.consume(CompositionLocals.LOCAL_VIEW_CONFIGURATION);
        ComposableLambda4 createNode = ComposableLambdas.createNodeLambda(companion);
        // If the applier is not a NodeApplier, the helper reports the error. The throw null makes
        // sure the branch cannot fall through even if the helper returns.
        if (!(composer.getApplier() instanceof NodeApplier)) {
            ComposableLambdas.throwInvalidApplier();
            throw null;
        }
        composer.startNode();
        // On first composition a new layout node is built; on recomposition the existing node is
        // reused.
        if (composer.getInserting()) {
            composer.createNode(ComposeNodes.Constructor.CONSTRUCTOR);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        // Each setter runs only when its value differs from the one stored, so unchanged
        // properties cost no node update.
        Helpers2.updateIfChanged(composer, measurePolicy, ComposeNodes.Constructor.SET_MEASURE_POLICY);
        Helpers2.updateIfChanged(composer, colorSource, ComposeNodes.Constructor.SET_COLOR_SOURCE);
        Helpers2.updateIfChanged(composer, layoutDirection, ComposeNodes.Constructor.SET_DENSITY);
        NodeContent.invoke(0, createNode, LocalsBuilder.setAll(composer, viewConfiguration, ComposeNodes.Constructor.SET_VIEW_CONFIG, composer), composer, 2058660585, -1163856341);
        // The decoration, then the spacer, are emitted before the inner column, so they appear
        // above the color sections.
        ColumnDecoration.draw(BoxModifier.EMPTY, 0.0F, 0L, 0.0F, 0.0F, composer, 6, 15);
        SpacerLayouts.Spacer(BoxModifier.EMPTY, 8, composer, 54);
        // Horizontal padding comes from the theme's current value, and the bottom padding is 56,
        // applied on top of that padding.
        Context2 paddingEach = AppUtils2.paddingEach(AppUtils2.paddingSymmetricDefault(companion, ((ThemeProvider.Companion) null).current(composer).value, 0.0F, 2), 0.0F, 0.0F, 0.0F, 56, 7);
        composer.startReplaceGroup(-483455358);
        MeasurePolicy measurePolicy2 = ColumnMeasure.measurePolicy(top, startVerticalBias, composer);
        composer.startReplaceGroup(-1323940314);
        ColorSource colorSource2 = (ColorSource) composer.consume(CompositionLocals.LOCAL_COLOR_SOURCE);
        LayoutDirectionValue layoutDirection2 = (LayoutDirectionValue) composer.consume(CompositionLocals.LOCAL_DENSITY);
        ViewConfiguration2 viewConfiguration2 = (ViewConfiguration2) composer.consume(CompositionLocals.LOCAL_VIEW_CONFIGURATION);
        // The inner column repeats the outer setup but uses the padded modifier and applies all
        // four properties in one call.
        ComposableLambda4 createNode2 = ComposableLambdas.createNodeLambda(paddingEach);
        if (!(composer.getApplier() instanceof NodeApplier)) {
            ComposableLambdas.throwInvalidApplier();
            throw null;
        }
        composer.startNode();
        if (composer.getInserting()) {
            composer.createNode(ComposeNodes.Constructor.CONSTRUCTOR);
        } else {
            composer.useNode();
        }
        NodeContent.invoke(0, createNode2, NodeUpdates.applyAll(composer, composer, measurePolicy2, ComposeNodes.Constructor.SET_MEASURE_POLICY,
                composer, colorSource2, ComposeNodes.Constructor.SET_COLOR_SOURCE,
                composer, layoutDirection2, ComposeNodes.Constructor.SET_DENSITY,
                composer, viewConfiguration2, ComposeNodes.Constructor.SET_VIEW_CONFIG, composer), composer, 2058660585, -1163856341);
        // Both sections draw inside the inner column. The accent section receives the stroke
        // string resource as its label argument.
        themeColorEditor.BackgroundColorSection(0, composer, 64, 1);
        themeColorEditor.AccentColorSection(R.string.fc_theme_stroke, composer, 64, 0);
        // The closing order mirrors the nested starts, inner column first and then the outer, so
        // the group structure stays balanced.
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        composer.endRestartGroup();
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        composer.endRestartGroup();
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        composer.endReplaceGroup();
    }
}
