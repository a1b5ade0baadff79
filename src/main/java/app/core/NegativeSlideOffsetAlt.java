/*
 * Separate singleton with the same body as NegativeSlideOffset: gg.a receives the negated upper 32
 * bits of the jm2 value and 0, e.g. 120 passes -120 and 0.
 */
package app.core;

import app.core.em2;
import app.core.ev2;
import app.core.gg;
import app.core.jm2;
import app.core.q52;

public final class NegativeSlideOffsetAlt extends ev2 implements q52 {
    public static final NegativeSlideOffsetAlt INSTANCE = new NegativeSlideOffsetAlt();

    public NegativeSlideOffsetAlt() {
        super(1);
    }

    @Override
    public final Object M(Object obj) {
        long packInts = gg.a(-((int) (((jm2) obj).a >> 32)), 0);
        return new em2(packInts);
    }
}
