/*
 * Composable content that lays out a column with top arrangement and start alignment and runs the
 * wrapped three-argument content inside it, passing Context2Impl as the column scope. It emits one
 * layout node into the composer, sets its policy, density, layout direction and view
 * configuration, and then opens the content groups. When the changed bits show nothing new and the
 * composer is skipping, the whole body is skipped.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ComposableContentLambda4 extends Lambda implements Lambda2 {
    public final Lambda3<Context2, UiComposer, Integer, UnitValue> content;
    public final int flags;

    public ComposableContentLambda4(Lambda3<? super Context2, ? super UiComposer, ? super Integer, UnitValue> content, int flags) {
        super(2);
        this.content = (Lambda3<Context2, UiComposer, Integer, UnitValue>) content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer gn = (UiComposer) obj;
        // The changed argument masked with 0xb equal to 2 means the inputs are reported unchanged,
        // and only then can a skipping composer jump to the group end.
        if ((((Number) obj2).intValue() & 0xb) == 2 && gn.isSkipping()) {
            gn.skipToGroupEnd();
        } else {
            Lambda3<Context2, UiComposer, Integer, UnitValue> g = this.content;
            // Shifts the caller's flags for the content into bits 9 to 12 (mask 0x1c00), so flags
            // 1 becomes 512.
            int z3 = this.flags << 9 & 0x1c00;
            gn.startGroup(-483455358);
            ComposableSlot.Empty z = ComposableSlot.Empty.INSTANCE;
            LayoutPolicy gb = ColumnLayout.columnPolicy(Arrangements.top, Alignments.defaults.start, gn);
            gn.startGroup(-1323940314);
            ScreenDensity sv = (ScreenDensity) gn.consume(CompositionLocals.DENSITY);
            LayoutDir sv2 = (LayoutDir) gn.consume(CompositionLocals.LAYOUT_DIRECTION);
            ViewConfiguration2 o_2 = (ViewConfiguration2) gn.consume(CompositionLocals.VIEW_CONFIGURATION);
            LayoutNodes.Factory factory = UiNode.Setters.CONSTRUCTOR;
            ComposableLambda4 zk = ComposableLambdas.materializerOf(z);
            int z2 = (z3 << 3 & 0x70) << 9 & 0x1c00 | 6;
            // Emitting a layout node needs a NodeApplier; otherwise invalidApplier is called and
            // the branch ends by throwing.
            if (!(gn.getApplier() instanceof NodeApplier)) {
                ComposableLambdas.invalidApplier();
                throw null;
            }
            gn.startReusableNode();
            // On first composition a new node is built from the factory; on recomposition the node
            // already in this slot is reused.
            if (gn.isInserting()) {
                gn.createNode(factory);
            } else {
                gn.useNode();
            }
            gn.disableReusing();
            // The node's properties are written before the materializer runs, and the materializer
            // receives the composer wrapped with the view configuration update.
            NodeUpdater.set(gn, gb, UiNode.Setters.SET_POLICY);
            NodeUpdater.set(gn, sv, UiNode.Setters.SET_DENSITY);
            NodeUpdater.set(gn, sv2, UiNode.Setters.SET_LAYOUT_DIRECTION);
            zk.invoke(ComposerSupport.setAndWrap(gn, o_2, UiNode.Setters.SET_VIEW_CONFIGURATION, gn), gn, z2 >> 3 & 0x70);
            gn.startGroup(2058660585);
            gn.startGroup(-1163856341);
            if ((z2 >> 9 & 0xe & 0xb) == 2 && gn.isSkipping()) {
                gn.skipToGroupEnd();
            } else {
                // The content gets the column scope, the composer and flags derived from z3.
                g.invoke(Context2Impl.INSTANCE, gn, z3 >> 6 & 0x70 | 6);
            }
            ColumnFooter.end(gn);
        }
        return UnitValue.INSTANCE;
    }
}
