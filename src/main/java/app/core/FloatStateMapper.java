/*
 * One-argument function that builds an AnchorNode for a given NodeContext. It passes along the
 * anchor flow and predicate captured at construction, with the flag always false.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatStateMapper extends Lambda implements Function1 {
    public final AnchorFlow<Float> anchor;
    public final boolean flag = false;
    public final Function1<NodeContext, Boolean> predicate;

    public FloatStateMapper(AnchorFlow anchorFlow, Function1 function1) {
        super(1);
        this.anchor = anchorFlow;
        this.predicate = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call creates a new node and shares the same anchor and predicate objects with
        // earlier nodes.
        return new AnchorNode((NodeContext) obj, this.anchor, this.flag, this.predicate);
    }
}
