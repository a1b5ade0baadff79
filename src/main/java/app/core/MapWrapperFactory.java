/*
 * One-argument function that wraps any given Map, together with the stored ValuePredicate, in a
 * new SaveableStateWrapper.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.Map;

public final class MapWrapperFactory extends Lambda implements Function1 {
    public final ValuePredicate store;

    public MapWrapperFactory(ValuePredicate store) {
        super(1);
        this.store = store;
    }

    /**
     *
     * @param v the {@link Map} to wrap.
     * @return {@link SaveableStateWrapper}
     */
    @Override
    public final Object invoke(Object v) {
        // A non-Map argument fails here with ClassCastException.
        Map map = (Map) v;
        return new SaveableStateWrapper(store, map);
    }
}
