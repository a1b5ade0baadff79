/*
 * Composable that emits one layout node measured by a column policy with top arrangement and start
 * alignment. Inside it, OptionRows shows two remembered state holders that both start as TRUE.
 * When the masked changed flags equal 2 and the composer is skipping, the whole body is skipped.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentHostContent extends Lambda implements Function2 {

    public static final ContentHostContent INSTANCE = new ContentHostContent();

    public ContentHostContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            // Every group started below is closed by an end at the tail. Their counts and order
            // must stay balanced, or the composer's slot table goes out of step.
            composer.startReplaceableGroup(-483455358);
            Context2.Companion modifier = Context2.Companion.INSTANCE;
            MeasurePolicy measurePolicy = Columns.columnMeasurePolicy(Arrangements.TOP, OffsetMeasurer.Alignment.START_VERTICAL_BIAS, composer);
            composer.startReplaceableGroup(-1323940314);
            ColorSource colorSource = (ColorSource) composer.consume(CompositionLocals.LOCAL_COLOR_SOURCE);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocals.LOCAL_LAYOUT_DIRECTION);
            ViewConfiguration2 viewConfiguration = (ViewConfiguration2) composer.consume(CompositionLocals.LOCAL_VIEW_CONFIGURATION);
            LayoutNode.Factory factory = UiNode.Companion.CONSTRUCTOR;
            ComposableLambda content = ComposableLambdas.materializer(modifier);
            // Creating a node needs an applier of type Applier; otherwise reportInvalidApplier
            // runs and throw null ends the call.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposableLambdas.reportInvalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new node is created from the factory; later compositions
            // reuse the existing node.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // Each setter runs only when the value differs from the one stored last time.
            Helpers2.updateIfChanged(composer, measurePolicy, UiNode.Companion.SET_MEASURE_POLICY);
            Helpers2.updateIfChanged(composer, colorSource, UiNode.Companion.SET_COLOR_SOURCE);
            Helpers2.updateIfChanged(composer, layoutDirection, UiNode.Companion.SET_LAYOUT_DIRECTION);
            ComposeHelpers.invokeContent(0, content, NodeUpdaters.update(composer, viewConfiguration, UiNode.Companion.SET_VIEW_CONFIGURATION, composer), composer, 2058660585, -1163856341);
            composer.startReplaceableGroup(-492369756);
            // rememberedValue returns EMPTY only on the first pass, so the holder is created once
            // and the same one comes back afterwards. The second block repeats this in its own
            // group.
            Object firstValue = composer.rememberedValue();
            Composer.ComposerCompanion.ComposerEmpty empty = Composer.ComposerCompanion.EMPTY;
            if (firstValue == empty) {
                firstValue = new StateHolder<>(Boolean.TRUE);
                composer.updateRememberedValue(firstValue);
            }
            composer.endReplaceableGroup();
            StateHolder firstState = (StateHolder) firstValue;
            composer.startReplaceableGroup(-492369756);
            Object secondValue = composer.rememberedValue();
            if (secondValue == empty) {
                secondValue = new StateHolder<>(Boolean.TRUE);
                composer.updateRememberedValue(secondValue);
            }
            composer.endReplaceableGroup();
            OptionRows.show(firstState, (StateHolder) secondValue, composer, 72);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
