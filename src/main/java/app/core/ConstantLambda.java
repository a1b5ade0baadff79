/*
 * Wraps a value as a one-argument function that returns it for any numeric argument; a non-Number
 * argument throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstantLambda extends Lambda implements Function1 {
    public final Object $value;

    public ConstantLambda(Object obj) {
        super(1);
        this.$value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return $value;
    }

}
