/*
 * State provider whose createState wraps the given object in a new ValueHolder inside a
 * replaceable composition group with a fixed key.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class ComposableStateFactory<T> extends StateProvider<T> {
    public ComposableStateFactory(Function0<? extends T> function) {
        super(function);
    }

    @Override
    public final FloatHolder createState(Object obj, Composer composer) {
        composer.startReplaceableGroup(-1121811719);
        ValueHolder state = new ValueHolder<>(obj);
        composer.endReplaceableGroup();
        return state;
    }
}
