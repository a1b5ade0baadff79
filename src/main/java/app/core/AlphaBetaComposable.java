/*
 * Emits a vertical column that holds two editable text rows labelled "Alpha", with a divider
 * between them. The second row starts with the text "Beta" and uses different action and callback
 * objects from the first. Density, layout direction and view configuration are read from
 * composition locals and pushed onto one UI node. That node is created on first composition and
 * reused afterwards.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AlphaBetaComposable extends Lambda implements Function2 {
    public static final AlphaBetaComposable INSTANCE = new AlphaBetaComposable();

    public AlphaBetaComposable() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The whole body is skipped only when the masked flags equal 2 and the composer also
        // reports that it may skip.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(-483455358);
            Context2.Default modifier = Context2.Default.INSTANCE;
            // The column policy stacks children from the top and aligns them to the start.
            LayoutPolicy policy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignment.Defaults.START_VERTICAL_BIAS, composer);
            composer.startReplaceableGroup(-1323940314);
            ScreenDensity density = (ScreenDensity) composer.consume(CompositionLocals.density);
            LayoutDir direction = (LayoutDir) composer.consume(CompositionLocals.layoutDirection);
            ViewConfig viewConfig = (ViewConfig) composer.consume(CompositionLocals.viewConfiguration);
            UiNode.COMPANION.getClass();
            NodeConstructor constructor = UiNode.Setters.CONSTRUCTOR;
            ComposableLambda4 materializer = ComposableLambdas.materializerOf(modifier);
            // The node setup below works only with a UiApplier, so any other applier is rejected
            // before a node is touched.
            if (!(composer.getApplier() instanceof UiApplier)) {
                ComposableLambdas.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new node is built from the constructor; on recomposition the
            // node already at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // Each setter runs only when its value differs from the one last stored for this node,
            // so an unchanged density or direction costs no node update.
            Helpers2.updateIfChanged(composer, policy, UiNode.Setters.SET_POLICY);
            Helpers2.updateIfChanged(composer, density, UiNode.Setters.SET_DENSITY);
            Helpers2.updateIfChanged(composer, direction, UiNode.Setters.SET_DIRECTION);
            GroupStarts.startContent(0, materializer, NodeUpdates.finishUpdate(composer, viewConfig, UiNode.Setters.SET_VIEW_CONFIG, composer), composer, 2058660585, -1163856341);
            ComposeHelpers.editTextRow("Alpha", "", UnitValueLambda.INSTANCE, FirstRowCallback.INSTANCE, composer, 3510);
            Dividers.divider(null, 0L, 0.0f, 0.0f, composer, 0, 15);
            ComposeHelpers.editTextRow("Alpha", "Beta", SecondRowAction.INSTANCE, SecondRowCallback.INSTANCE, composer, 3510);
            // Closes the groups and node opened above, so it has to stay paired with the start
            // calls or the composer's group structure no longer balances.
            GroupEnds.endContent(composer);
        }
        return UnitValue.INSTANCE;
    }
}
