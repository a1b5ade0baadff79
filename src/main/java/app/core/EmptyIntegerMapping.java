/*
 * Kotlin one-argument function that ignores its Integer argument, null included, and always yields
 * null.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyIntegerMapping extends Lambda<Object> implements Function1<Integer, Object> {
    protected EmptyIntegerMapping() {
        super(0);
    }

    @Override
    public Object invoke(Integer value) {
        return null;
    }
}
