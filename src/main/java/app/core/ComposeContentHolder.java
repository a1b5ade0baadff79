/*
 * Composable content lambda that emits a row holding two children: a box with layout weight 1 that
 * hosts the stored content, followed by an icon of height 48 with 12 padding. Both layout nodes
 * are emitted by hand: open groups, create a node when inserting or reuse the existing one, push
 * measure policy, density, layout direction and view configuration into it, then materialize its
 * modifier. The stored changedFlags are forwarded, shifted, to the content.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeContentHolder extends Lambda implements Function2 {
    public final ComposeFunction2<BoxScope, Composer, Integer, Unit> content;
    public final int changedFlags;

    public ComposeContentHolder(ComposeFunction2<? super BoxScope, ? super Composer, ? super Integer, Unit> content, int changedFlags) {
        super(2);
        this.content = (ComposeFunction2<BoxScope, Composer, Integer, Unit>) content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is the changed mask; when its bits 0, 1 and 3 equal 2 and the
        // composer allows skipping, the whole body is skipped and the existing nodes are kept.
        if ((((Number) obj2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion.INSTANCE;
            FillModifier fillModifier = SizeModifiers.fill;
            ComposeFunction2<BoxScope, Composer, Integer, Unit> boxContent = this.content;
            int flags = this.changedFlags;
            composer.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.start, Alignment.Companion.top, composer);
            composer.startReplaceableGroup(-1323940314);
            StaticCompositionLocal densityLocal = CompositionLocals.density;
            Density density = (Density) composer.consume(densityLocal);
            StaticCompositionLocal layoutDirectionLocal = CompositionLocals.layoutDirection;
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(layoutDirectionLocal);
            StaticCompositionLocal viewConfigurationLocal = CompositionLocals.viewConfiguration;
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(viewConfigurationLocal);
            ComposeUiNode.COMPANION.getClass();
            LayoutNode.Factory constructor = ComposeUiNode.Companion.constructor;
            ComposableLambda rowMaterializer = ComposeUtils.materializerOf(fillModifier);
            // Nodes may only be emitted through the expected applier; any other applier ends
            // composition here.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A first composition inserts a new layout node; later ones reuse the node already in
            // the slot table.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            ComposeUiNode.Companion.SetMeasurePolicy setMeasurePolicy = ComposeUiNode.Companion.setMeasurePolicy;
            // Pushes the row's measure policy and the density, layout direction and view
            // configuration read above into the node before its modifier is materialized.
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy);
            ComposeUiNode.Companion.SetDensity setDensity = ComposeUiNode.Companion.setDensity;
            NodeUpdater.set(composer, density, setDensity);
            ComposeUiNode.Companion.SetLayoutDirection setLayoutDirection = ComposeUiNode.Companion.setLayoutDirection;
            NodeUpdater.set(composer, layoutDirection, setLayoutDirection);
            ComposeUiNode.Companion.SetViewConfiguration setViewConfiguration = ComposeUiNode.Companion.setViewConfiguration;
            LayoutHelpers.materialize(0, rowMaterializer, UpdaterHelpers.setAndWrap(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585, -678309503);
            if ((1.0F > 0.0 ? 1 : 0) == 0) {
                String message = Strings.concat("invalid weight ", 1.0F, "; must be greater than zero");
                throw new IllegalArgumentException(message.toString());
            }
            // Weight 1 with fill true lets the box take the width the row has left after its
            // unweighted icon is measured, and fill it.
            LayoutWeight weight = new LayoutWeight(1.0F, true);
            composer.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.topStart, false, composer);
            composer.startReplaceableGroup(-1323940314);
            // The box reads the same three composition locals again for its own node.
            Density boxDensity = (Density) composer.consume(densityLocal);
            LayoutDirection boxLayoutDirection = (LayoutDirection) composer.consume(layoutDirectionLocal);
            ViewConfiguration boxViewConfiguration = (ViewConfiguration) composer.consume(viewConfigurationLocal);
            ComposableLambda boxMaterializer = ComposeUtils.materializerOf(weight);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            LayoutHelpers.materialize(0, boxMaterializer, NodeSetup.applyAll(composer, composer, boxPolicy, setMeasurePolicy, composer, boxDensity, setDensity, composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration, setViewConfiguration, composer), composer, 2058660585,
                    -2137368960);
            // The content runs with the box scope as receiver; its mask comes from the stored
            // changedFlags shifted right by 15, masked with 0x70 and combined with 6.
            boxContent.invoke(BoxScopeInstance.INSTANCE, composer, flags >> 15 & 0x70 | 6);
            // Every start on the composer needs its end in reverse order; these close what the box
            // opened so the icon below is emitted after it in the row.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The icon carries no content description and uses the default tint.
            IconKt.Icon(Icons.iconVector(), null, PaddingKt.padding(SizeModifiers.height(modifier, 48), 12), 0L, composer, 432, 8);
            GroupHelpers.endLayout(composer);
        }
        return Unit.INSTANCE;
    }
}
