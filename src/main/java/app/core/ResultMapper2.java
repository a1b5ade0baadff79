/*
 * One-argument function that takes a cd6 and copies its b, c, d and e into a new cd6 with a null
 * first argument. It passes that to b on the stored y12 and returns the result's getValue().
 */
package app.core;

import app.core.cd6;
import app.core.ev2;
import app.core.p22;
import app.core.q52;
import app.core.y12;

public final class ResultMapper2 extends ev2 implements q52 {
    public final y12 source;

    public ResultMapper2(y12 y) {
        super(1);
        this.source = y;
    }

    @Override
    public final Object M(Object obj) {
        y12 y = this.source;
        cd6 request = (cd6) obj;
        p22 family = request.b;
        int style = request.c;
        int weight = request.d;
        Object extra = request.e;
        Object value = y.b(new cd6(null, family, style, weight, extra)).getValue();
        return value;
    }
}
