/*
 * Composable lambda that lays out a single box node filling the scope's size, with the scaffold
 * padding applied, and runs the wrapped content inside it. It first merges the change state of its
 * scope and int arguments into the flags and skips when nothing changed. Otherwise it emits or
 * reuses the node and then calls content with the stored state holder.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ToolbarContent2 extends Lambda implements Function4 {

    public final Function4<Marker2, Integer, Composer, Integer, UnitValue> content;

    public final TimerFrameSource scaffoldPadding;

    public final NoOpCallback2 state;

    public final int defaultFlags;

    public ToolbarContent2(TimerFrameSource timerFrameSource, Function4<? super Marker2, ? super Integer, ? super Composer, ? super Integer, UnitValue> function4, NoOpCallback2 stateHolder, int i) {
        super(4);
        this.scaffoldPadding = timerFrameSource;
        this.content = (Function4<Marker2, Integer, Composer, Integer, UnitValue>) function4;
        this.state = stateHolder;
        this.defaultFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        SpacingProvider scope = (SpacingProvider) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int flags = ((Number) obj4).intValue();
        // Only when the caller left these bits unset, adds 4 if the scope changed and 2 if it did
        // not; the next check does the same for the int argument, using 32 and 16.
        if ((flags & 14) == 0) {
            flags |= composer.changed(scope) ? 4 : 2;
        }
        if ((flags & 112) == 0) {
            flags |= composer.changedInt(intValue) ? 32 : 16;
        }
        // For example, incoming flags of 128 with neither argument changed become 128 | 2 | 16 =
        // 146, so under a skipping composer the body is skipped.
        if ((flags & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The modifier combines the padding state with the scope's size at fraction 1.0 and
            // then applies wrapContent.
            ModifierChain modifier = LayoutModifiers.wrapContent(scope.size(new CombinedModifier(ModifierCallback.DEFAULT, new RememberedStateFactory(this.scaffoldPadding, null)), 1.0f), null, 3);
            Function4<Marker2, Integer, Composer, Integer, UnitValue> function4 = this.content;
            NoOpCallback2 stateHolder = this.state;
            int extraFlags = this.defaultFlags;
            composer.startGroup(733328855);
            LayoutPolicy policy = BoxLayouts.rememberPolicy(OffsetMeasurer.Alignment.TOP_LEFT, false, composer);
            composer.startGroup(-1323940314);
            ColorSource density = (ColorSource) composer.consume(CompositionLocals.localDensity);
            LayoutDirectionValue layoutDirection = (LayoutDirectionValue) composer.consume(CompositionLocals.localLayoutDirection);
            ViewConfig viewConfig = (ViewConfig) composer.consume(CompositionLocals.localViewConfiguration);
            UiNode.COMPANION.getClass();
            NodeFactory nodeFactory = UiNode.Setters.CONSTRUCTOR;
            ComposableLambda nodeContent = ComposableLambdaKt.composeWithContent(modifier);
            // Nodes can only be emitted under a NodeApplier; otherwise throwInvalidApplier is
            // called and no node is created.
            if (!(composer.getApplier() instanceof NodeApplier)) {
                ComposableLambdaKt.throwInvalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A fresh node is created on first composition; on recomposition the existing node is
            // reused.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // Each setter runs only when its value differs from the stored one, so an unchanged
            // density or layout direction causes no node update.
            BuildersKt.updateIfChanged(composer, policy, UiNode.Setters.SET_POLICY);
            BuildersKt.updateIfChanged(composer, density, UiNode.Setters.SET_DENSITY);
            BuildersKt.updateIfChanged(composer, layoutDirection, UiNode.Setters.SET_LAYOUT_DIRECTION);
            CompositionHelpers.emitContent(0, nodeContent, SkippableUpdaters.wrap(composer, viewConfig, UiNode.Setters.SET_VIEW_CONFIGURATION, composer), composer, 2058660585, -2137368960);
            // Content receives only the int-argument change bits from flags, together with the
            // bits of defaultFlags under 896.
            function4.invoke(stateHolder, intValue, composer, (flags & 112) | (extraFlags & 896));
            // These closing calls end the groups and the reusable node opened while this node was
            // emitted; their order must not change.
            composer.endGroup();
            composer.endGroup();
            composer.endNode();
            composer.endGroup();
            composer.endGroup();
        }
        return UnitValue.INSTANCE;
    }
}
