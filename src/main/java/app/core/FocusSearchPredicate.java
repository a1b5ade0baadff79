/*
 * Predicate run on each candidate during a focus search, built with the node the move starts from.
 * It answers false for that node, so the search keeps going. For any other node it requests focus
 * and answers true.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FocusSearchPredicate extends Lambda implements Function1 {

    public final FocusModifierNode target;

    public FocusSearchPredicate(FocusModifierNode focusModifierNode) {
        super(1);
        this.target = focusModifierNode;
    }

    @Override
    public final Object invoke(Object obj) {
        FocusModifierNode focusModifierNode = (FocusModifierNode) obj;

        Boolean bool2;
        if (ErrorUtils.areEqual(focusModifierNode, this.target)) {
            bool2 = Boolean.FALSE;
        } else {
            // A candidate without a parent node is the root, which a search must never pick;
            // reaching it throws.
            if (focusModifierNode.parentNode != null) {
                FocusHelper.requestFocus(focusModifierNode);
                bool2 = Boolean.TRUE;
            } else {
                throw new IllegalStateException("Focus search landed at the root.".toString());
            }
        }
        return bool2;
    }
}
