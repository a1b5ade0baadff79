/*
 * Adapter that turns each Event into a call on a two-argument collector. It passes the event's key
 * and its payload after the payload goes through the action supplied by Transforms.DEFAULT.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LifecycleMapper extends Lambda implements Function1 {

    public final Function2<Object, Object, UnitValue> collector;
    public final Transform<Object, Object> transform;

    public LifecycleMapper(EventStream.Subscriber.Handler handler) {
        super(1);
        Transform<Object, Object> transform = Transforms.DEFAULT;
        // The handler is cast without a check, so it must implement Function2 or construction
        // throws ClassCastException.
        this.collector = (Function2<Object, Object, UnitValue>) (Function2) handler;
        this.transform = transform;
    }

    @Override
    public final Object invoke(Object object) {
        Event event = (Event) object;
        Object key = event.key();
        // The action is fetched from the transform on every event instead of once, so each event
        // uses whatever action get returns at that time.
        Api.TransformAction<Object, Object> transformAction = this.transform.get();
        Object payload = event.payload;
        Object transformed = transformAction.invoke(payload);
        Function2<Object, Object, UnitValue> function2 = this.collector;
        function2.invoke(key, transformed);
        return UnitValue.INSTANCE;
    }
}
