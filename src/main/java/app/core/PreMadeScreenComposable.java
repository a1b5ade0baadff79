/*
 * Emits a column that contains a single icon label for the pre-made text-processing string. Like
 * the other column composables here, it opens replaceable groups and reads density, layout
 * direction and view configuration from composition locals. It then creates or reuses one UI node,
 * pushes changed layout values onto it, draws the label and closes the groups.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class PreMadeScreenComposable extends Lambda implements Function2 {
    public static final PreMadeScreenComposable INSTANCE = new PreMadeScreenComposable();

    public PreMadeScreenComposable() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(-483455358);
            Context2.Default modifier = Context2.Default.INSTANCE;
            LayoutPolicy policy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignment.Defaults.START_VERTICAL_BIAS, composer);
            composer.startReplaceableGroup(-1323940314);
            ScreenDensity density = (ScreenDensity) composer.consume(CompositionLocals.density);
            LayoutDir direction = (LayoutDir) composer.consume(CompositionLocals.layoutDirection);
            ViewConfig viewConfig = (ViewConfig) composer.consume(CompositionLocals.viewConfiguration);
            UiNode.COMPANION.getClass();
            NodeConstructor constructor = UiNode.Setters.CONSTRUCTOR;
            ComposableLambda4 materializer = ComposableLambdas.materializerOf(modifier);
            // Any applier other than UiApplier stops the method here, before a node is started.
            if (!(composer.getApplier() instanceof UiApplier)) {
                ComposableLambdas.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // getInserting is true when this position is being composed for the first time, so a
            // node is created; otherwise useNode keeps the existing node.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // Each value is written to the node only when it differs from the value stored last
            // time.
            Helpers2.updateIfChanged(composer, policy, UiNode.Setters.SET_POLICY);
            Helpers2.updateIfChanged(composer, density, UiNode.Setters.SET_DENSITY);
            Helpers2.updateIfChanged(composer, direction, UiNode.Setters.SET_DIRECTION);
            GroupStarts.startContent(0, materializer, NodeUpdates.finishUpdate(composer, viewConfig, UiNode.Setters.SET_VIEW_CONFIG, composer), composer, 2058660585, -1163856341);
            // The label takes the string resource id, and its two other reference arguments are
            // null.
            ComposeHelpers.iconLabel(R.string.tts_settings_text_process_pre_made, null, null, composer, 0, 6);
            // Runs after the label so that the label sits inside the column node; without it, the
            // groups opened above stay unclosed.
            GroupEnds.endContent(composer);
        }
        return UnitValue.INSTANCE;
    }
}
