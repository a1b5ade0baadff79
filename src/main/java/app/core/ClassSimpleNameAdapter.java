/*
 * Callable reference named classSimpleName on k21, bound to a receiver; d() yields the simple
 * class name of a held object.
 */
package app.core;

import app.core.ht2;
import app.core.k21;
import app.core.o52;
import app.core.sb4;
import l.x53$e;
import app.core.yi4;

public class ClassSimpleNameAdapter extends sb4 implements o52 {
    public ClassSimpleNameAdapter(Object receiver) {
        super(receiver, k21.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final ht2 b() {
        // Dereferences yi4.a, so b() throws if it is null, then returns this object itself.
        yi4.a.getClass();
        return this;
    }

    @Override
    public final Object d() {
        // Works only when the runtime object is an x53$e, otherwise ClassCastException; returns
        // the simple name of the class of its E field, e.g. "String".
        return ((x53$e) this).E.getClass().getSimpleName();
    }
}
