/*
 * Composable modifier body that keeps one PointerEventNode across recompositions in the composer's
 * remembered slot. Each call refreshes the node's pointer callback and moves ownership of the
 * pointer input node to it. The same node instance is returned every time.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import android.view.MotionEvent;

public final class RememberedEventHandler extends Lambda implements Function3 {
    public final Function1<MotionEvent, Boolean> onPointerEvent;
    public final PointerInputNode pointerInputNode;

    public RememberedEventHandler(PointerInputNode inputNode, MotionEventFilter handler) {
        super(3);
        onPointerEvent = handler;
        this.pointerInputNode = inputNode;
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        // The arguments are cast to the composer types. The two fixed group keys below open nested
        // replaceable groups, which are closed in reverse order.
        modifier = (ComposableSlot) modifier;
        composer = (SlotComposer) composer;
        ((Number) changed).intValue();
        ((SlotComposer) composer).startReplaceableGroup(374375707);
        ((SlotComposer) composer).startReplaceableGroup(-492369756);
        Object remembered = ((SlotComposer) composer).rememberedValue();
        // The Empty sentinel only appears on first composition. The node created then is stored,
        // and later calls get the same instance back.
        if (remembered == SlotComposer.Companion.Empty) {
            remembered = new PointerEventNode();
            ((SlotComposer) composer).updateRememberedValue(remembered);
        }

        ((SlotComposer) composer).endReplaceableGroup();
        PointerEventNode node = (PointerEventNode) remembered;
        // Reassigned on every call, so the node uses the handler from the latest composition.
        node.onPointerEvent = this.onPointerEvent;
        PointerInputNode newInput = this.pointerInputNode;
        PointerInputNode oldInput = node.pointerInputNode;
        // The old input is detached before the new one is attached. If the same input is passed
        // again, its owner is first cleared and then set back to the node.
        if (oldInput != null) {
            oldInput.owner = null;
        }
        node.pointerInputNode = newInput;
        if (newInput != null) {
            newInput.owner = node;
        }

        ((SlotComposer) composer).endReplaceableGroup();
        return node;
    }
}
