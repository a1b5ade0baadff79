/*
 * Modifier element that carries no data of its own: fold applies the function once with itself,
 * and any and then delegate to shared helpers.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class DefaultElement implements Context2.Element2 {
    @Override
    public final Object fold(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final boolean any(Function1 q) {
        return ModifierEquality.any(this, q);
    }

    @Override
    public final Context2 then(Context2 other) {
        return ModifierHelpers.then(this, other);
    }
}
