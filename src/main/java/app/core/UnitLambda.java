/*
 * Shared one-argument function that returns he6.a; its cast makes any non-null argument that is
 * not a wv4 throw ClassCastException.
 */
package app.core;

import app.core.ev2;
import app.core.he6;
import app.core.q52;
import app.core.wv4;

public final class UnitLambda extends ev2 implements q52 {
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(1);
    }

    @Override
    public final Object M(Object obj) {
        wv4 receiver = (wv4) obj;
        return he6.a;
    }
}
