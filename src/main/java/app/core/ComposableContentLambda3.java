/*
 * Composable body that emits one layout node, sized by the DefaultSpacing minimums and padded from
 * the SizeCalculator state, measured with a row policy built from the AnimationSpecs.DEFAULT
 * arrangement and center-horizontal alignment, and then runs the stored content inside it. The
 * composer drives every step: groups are opened before the composition locals are read, the node
 * is created or reused, its policy and locals are written through Updaters, and GroupEnds.endAll
 * closes what was opened. When the incoming flags allow skipping and the composer is skipping,
 * nothing is emitted.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposableContentLambda3 extends Lambda implements Function2 {
    /**
     * Content lambda run as the node's children; it always receives DefaultComposerScope.INSTANCE
     * as its scope.
     */
    public final Function3<ComposerScope, Composer, Integer, UnitValue> content;
    public final int flags;
    public final SizeCalculator state;

    public ComposableContentLambda3(SizeCalculator state, Function3<? super ComposerScope, ? super Composer, ? super Integer, UnitValue> content, int i) {
        super(2);
        this.state = state;
        this.content = (Function3<ComposerScope, Composer, Integer, UnitValue>) content;
        this.flags = i;
    }

    @Override // app.core.Function2
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The body runs unless the argument masked with 11 equals 2 while the composer is
        // skipping; in that case the whole group is skipped in the else branch.
        if ((((Number) o1).intValue() & 11) != 2 || !composer.getSkipping()) {
            float minWidth = DefaultSpacing.minWidth;
            float minHeight = DefaultSpacing.minHeight;
            SizeModifier sizeModifier = new SizeModifier(minWidth, minHeight);
            UiModifier modifier = sizeModifier.applyTo(new PaddingModifier(this.state));
            ArrangementSpec arrangement = AnimationSpecs.DEFAULT;
            AlignmentBias.Axis alignment = Alignment.Defaults.CENTER_HORIZONTAL_BIAS;
            Function3<ComposerScope, Composer, Integer, UnitValue> rowContent = this.content;
            // Derives the content's flags from the stored flags; with flags 0 this gives 0x1b0
            // (432), which later yields nodeFlags 6 and content flags 6.
            int contentFlags = this.flags >> 18 & 0x1c00 | 0x1b0;
            composer.startGroup(693286680);
            LayoutPolicy policy = RowPolicies.measurePolicy(arrangement, alignment, composer);
            composer.startGroup(-1323940314);
            ScreenDensity density = (ScreenDensity) composer.consume(CompositionLocals.LOCAL_SCREEN_DENSITY);
            FrameContext direction = (FrameContext) composer.consume(CompositionLocals.LOCAL_FRAME_CONTEXT);
            ViewConfig viewConfig = (ViewConfig) composer.consume(CompositionLocals.LOCAL_VIEW_CONFIG);
            NodeFactory factory = UiNode.Ops.CONSTRUCTOR;
            ComposableBlock block = ComposeSupport.materialize(modifier);
            int nodeFlags = (contentFlags << 3 & 0x70) << 9 & 0x1c00 | 6;
            // Execution does not continue past this branch, so the node can only be emitted into a
            // NodeApplier.
            if (!(composer.getApplier() instanceof NodeApplier)) {
                ComposeSupport.invalidApplier();
                throw null;
            }
            // emit the row node and push the policy and locals into it
            composer.startReusableNode();
            // A new node is built from the factory only while inserting; on recomposition the
            // existing node is reused instead.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Updaters.set(composer, policy, UiNode.Ops.SET_POLICY);
            Updaters.set(composer, density, UiNode.Ops.SET_DENSITY);
            Updaters.set(composer, direction, UiNode.Ops.SET_FRAME_CONTEXT);
            block.invoke(NodeUpdates.finish(composer, viewConfig, UiNode.Ops.SET_VIEW_CONFIG, composer), composer, nodeFlags >> 3 & 0x70);
            composer.startGroup(2058660585);
            composer.startGroup(-678309503);
            // With nodeFlags 6 the masked value is 0, so the content runs rather than being
            // skipped.
            if ((nodeFlags >> 9 & 0xe & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                rowContent.invoke(DefaultComposerScope.INSTANCE, composer, contentFlags >> 6 & 0x70 | 6);
            }
            // Closes the groups opened above; the start and end calls must stay balanced, or the
            // composer's group structure breaks.
            GroupEnds.endAll(composer);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
