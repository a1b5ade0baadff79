package app.core;

import app.core.ev2;
import app.core.q52;

/**
 * Shared one-argument function that converts any Number to a long, truncating fractional values.
 */
public final class LongConverter2 extends ev2 implements q52 {
    public static final LongConverter2 INSTANCE = new LongConverter2();

    @Override
    public final Object M(Object p1) {
        return ((Number) p1).longValue();
    }

    public LongConverter2() {
        super(1);
    }
}
