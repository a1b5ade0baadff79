/*
 * Passes one call, with an emitter, a vector value and a subscribable, to every listener in list
 * order. If the owner's int value is positive, the emitter is first wrapped in a LimitedEmitter
 * with that limit. The limit is read on each invocation, so changes to the IntHolder apply to
 * later calls.
 */
package app.core;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.List;

public final class ListenerChain extends Lambda implements Function3 {
    public final IntHolder owner;
    public final List<Function3<Emitter<?>, VectorValue, Subscribable, UnitValue>> listeners;

    public ListenerChain(IntHolder intHolder, ArrayList list) {
        super(3);
        this.owner = intHolder;
        this.listeners = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Emitter emitter = (Emitter)obj;
        VectorValue vec = (VectorValue)obj2;
        Subscribable subscribable = (Subscribable)obj3;
        int limit = owner.value;
        // Zero or a negative value leaves the emitter unwrapped.
        if (limit > 0) {
            emitter = new LimitedEmitter<>(emitter, limit);
        }
        List list = listeners;
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            Function3 listener = (Function3) list.get(i2);
            listener.invoke(emitter, vec, subscribable);
        }
        return UnitValue.INSTANCE;
    }
}
