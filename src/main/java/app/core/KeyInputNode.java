/*
 * A modifier node that takes part in key event dispatch through a chain of parent handlers found
 * via modifier locals. Preview events travel from this node toward the root, calling each
 * onPreviewKeyEvent until one returns true. Normal events go the other way: the outermost parent
 * is offered the event first, and this node's onKeyEvent runs last. Dispatch reaches parents only
 * after onModifierLocalsUpdated has set parentHandler.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.view.KeyEvent;

public final class KeyInputNode implements ModifierLocalConsumer, KeyInputModifier, DelegatableNode {

    public LayoutNode layoutNode;
    public KeyInputNode parentHandler;
    public FocusModifierNode parentNode;
    public final Function1<KeyEventWrapper, Boolean> onKeyEvent;
    public final Function1<KeyEventWrapper, Boolean> onPreviewKeyEvent;

    public KeyInputNode(
            Function1 onPreviewKeyEvent,
            BackKeyPredicate onKeyEvent) {
        this.onPreviewKeyEvent = onPreviewKeyEvent;
        this.onKeyEvent = onKeyEvent;
    }

    @Override
    public final boolean any(Function1 predicate) {
        return ModifierEquality.any(this, predicate);
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        // Applies the operation once, with this node as the only element.
        return operation.invoke(initial, this);
    }

    /**
     * Removes this node from the old focus parent's list before adding it to the new one, so it is
     * never in both. A null parent or a null list is skipped.
     */
    @Override
    public final void onModifierLocalsUpdated(StateScope scope) {
        NodeList2<KeyInputNode> list;
        FocusModifierNode oldParent = this.parentNode;
        if (oldParent != null && (list = oldParent.layoutNodes) != null) {
            list.remove(this);
        }
        FocusModifierNode newParent = (FocusModifierNode) scope.get(FocusKeys.KEY);
        this.parentNode = newParent;
        if (newParent != null) {
            NodeList2<KeyInputNode> newList = newParent.layoutNodes;
            if (newList != null) {
                newList.add(this);
            }
        }
        // parentHandler is the nearest enclosing KeyInputNode, or null at the top of the chain.
        this.parentHandler = (KeyInputNode) scope.get(KeyInputKeys.KEY);
    }

    public final boolean dispatchPreviewKeyEvent(KeyEvent event) {
        Boolean result;
        Function1<KeyEventWrapper, Boolean> fn = this.onPreviewKeyEvent;
        if (fn != null) {
            result = fn.invoke(new KeyEventWrapper(event));
        } else {
            result = null;
        }
        // Comparing with equalsNullSafe treats a null result, from a missing callback, as not
        // handled, so the event moves to the parent.
        if (ErrorUtils.equalsNullSafe(result, Boolean.TRUE)) {
            return true;
        }
        KeyInputNode parent = this.parentHandler;
        if (parent != null) {
            return parent.dispatchPreviewKeyEvent(event);
        }
        return false;
    }

    public final boolean dispatchKeyEvent(KeyEvent event) {
        KeyInputNode parent = this.parentHandler;
        Boolean result;
        if (parent != null) {
            // The recursion reaches the outermost handler first. For a chain A > B > C, C's
            // dispatch offers the event to A, then B, and then C.
            result = parent.dispatchKeyEvent(event);
        } else {
            result = null;
        }
        if (ErrorUtils.equalsNullSafe(result, Boolean.TRUE)) {
            return true;
        }
        // When no parent consumed the event, this node's callback gives the final answer.
        Function1<KeyEventWrapper, Boolean> fn = this.onKeyEvent;
        if (fn != null) {
            return fn.invoke(new KeyEventWrapper(event)).booleanValue();
        }
        return false;
    }

    @Override
    public final ModifierKey<KeyInputNode> getKey() {
        return KeyInputKeys.KEY;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    @Override
    public final Modifier then(Modifier other) {
        return ModifierHelpers.combine(this, other);
    }

    @Override
    public final void attachOwner(LayoutOwner owner) {
        // Keeps the owner's root node as this node's layoutNode.
        this.layoutNode = owner.rootNode;
    }
}
