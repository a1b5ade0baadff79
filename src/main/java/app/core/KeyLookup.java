/*
 * Stateless two-argument function, shared as INSTANCE, that returns the key at a numeric index of
 * a KeySource; other argument types fail their casts.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class KeyLookup extends Lambda implements Invokable2 {
    public static final KeyLookup INSTANCE = new KeyLookup();

    public KeyLookup() {
        super(2);
    }

    @Override
    public final Object invoke(Object source, Object index) {
        return ((KeySource) source).keyAt(((Number) index).intValue());
    }
}
