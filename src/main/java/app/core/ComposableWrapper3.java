/*
 * Composable lambda that emits one box layout node of fixed size Spacing.SIZE by Spacing.SIZE,
 * placed by the default alignment, and composes the wrapped content inside it. It remembers a
 * measure policy, reads density, layout direction and view configuration from composition locals,
 * creates or reuses the node, writes those values into it, then runs the materialized modifier and
 * the content. When the caller's flags show no change and the composer is skipping, the whole
 * group is skipped instead.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposableWrapper3 extends Lambda implements Function2 {
    public final Function2<Composer, Integer, Unit> content;
    public final int contentIndex;

    public ComposableWrapper3(int contentIndex, Function2 content) {
        super(2);
        this.content = content;
        this.contentIndex = contentIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // The flag word masked with 11 equals 2 when the argument is marked unchanged; only then,
        // and only while the composer is skipping, is the body bypassed.
        if (((((Number)changedArg).intValue() & 11) != 2) || !composer.getSkipping()) {
            float sizeValue = Spacing.SIZE;
            DpSizeHolder size = new DpSizeHolder(sizeValue, sizeValue);
            Alignment2 alignment = OffsetMeasurer.Defaults.alignment;
            Function2<Composer, Integer, Unit> body = this.content;
            int changed = this.contentIndex;
            composer.startReplaceableGroup(733328855);
            LayoutPolicy policy = BoxHelper.rememberPolicy(alignment, false, composer);
            composer.startReplaceableGroup(-1323940314);
            DensityScope density = (DensityScope)composer.consume(CompositionLocals.localDensity);
            FrameContext layoutDirection = (FrameContext)composer.consume(CompositionLocals.localLayoutDirection);
            ViewConfiguration2 viewConfiguration = (ViewConfiguration2)composer.consume(CompositionLocals.localViewConfiguration);
            LayoutNodeTags.COMPANION.getClass();
            LayoutNodeConstructor constructor = LayoutNodeTags.Companion.CONSTRUCTOR;
            ContentMaterializer materializer = LayoutSupport.materialize(size);
            // Emitting a node needs a NodeApplier; any other applier is reported and the call ends
            // with the throw.
            if (composer.getApplier() instanceof NodeApplier) {
                composer.startReusableNode();
                // While inserting a new node is built with the constructor; otherwise the node
                // already at this position is reused.
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }

                composer.disableReusing();
                UpdaterSupport.update(composer, policy, LayoutNodeTags.Companion.SET_MEASURE_POLICY);
                UpdaterSupport.update(composer, density, LayoutNodeTags.Companion.SET_DENSITY);
                UpdaterSupport.update(composer, layoutDirection, LayoutNodeTags.Companion.SET_LAYOUT_DIRECTION);
                GroupCalls.invokeMaterializer(0, materializer, SkippableUpdates.wrap(composer, viewConfiguration, LayoutNodeTags.Companion.SET_VIEW_CONFIGURATION, composer), composer, 2058660585, -2137368960);
                composer.startReplaceableGroup(-1049034642);
                // contentIndex is used as a flag word: shifting by 21 and masking with 14 moves
                // its bits into the content's first parameter slot, for example 4194304 >> 21
                // gives 2, and 2 & 14 is 2.
                body.invoke(composer, changed >> 21 & 14);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                // endNode closes the node begun by startReusableNode; the two ends after it close
                // the first two groups opened at the top, innermost first.
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            } else {
                LayoutSupport.reportInvalidApplier();
                throw null;
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
