/*
 * Two-argument lambda that captures every argument of de.a and, when invoked, calls de.a again
 * with the same values. It passes the given composer and sets the lowest bit of changed. The
 * second argument is unboxed as a Number and otherwise unused.
 */
package app.core;

import app.core.de;
import app.core.e62;
import app.core.ev2;
import app.core.fn0;
import app.core.g62;
import app.core.he6;
import app.core.jg3;
import app.core.ty4;
import app.core.xo4;
import app.core.zw3;

public final class ComposeContentLambda2 extends ev2 implements e62 {
    public final zw3 sizeCalc;
    public final float weight;
    public final ty4 spec;
    public final jg3 context;
    public final g62<xo4, fn0, Integer, he6> content;
    public final long startValue;
    public final long endValue;
    public final int changed;
    public final int changed1;


    @Override
    public final Object i0(Object p1, Object p2) {
        ((Number) p2).intValue();
        // The argument order here differs from both the constructor's parameter order and the
        // field order, so it must follow de.a's signature if either changes.
        de.a(this.weight, this.changed | 1, this.changed1, this.startValue, this.endValue, this.sizeCalc, (fn0) p1, this.context, this.spec, this.content);
        return he6.a;
    }

    /**
     * super(2) declares the lambda's arity, matching the two parameters that i0 receives.
     */
    public ComposeContentLambda2(float weight, int changed, int changed1, long startValue, long endValue, zw3 sizeCalc, jg3 context, ty4 spec, g62 content) {
        super(2);
        this.startValue = startValue;
        this.endValue = endValue;
        this.weight = weight;
        this.sizeCalc = sizeCalc;
        this.spec = spec;
        this.context = context;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
