/*
 * One-argument Kotlin lambda that ignores its argument and hands back the stored duration, boxed
 * as a Long.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function1 that always returns 600L.
 */
public final class DefaultDurationFunction extends Lambda implements Function1 {
    public final long durationMillis;

    public DefaultDurationFunction() {
        super(1);
        // The field is final and set only here, so every invoke returns the same value.
        this.durationMillis = 600L;
    }

    @Override
    public final Object invoke(Object value) {
        return this.durationMillis;
    }
}
