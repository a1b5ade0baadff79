/*
 * Stateless two-argument function shared through INSTANCE that returns elements.get(index);
 * arguments of the wrong type fail with ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ElementAccessor2 extends Lambda implements Function2 {
    public static final ElementAccessor2 INSTANCE = new ElementAccessor2();

    public ElementAccessor2() {
        super(2);
    }

    @Override
    public final Object invoke(Object source, Object indexArg) {
        IndexedElements elements = (IndexedElements)source;
        int index = ((Number)indexArg).intValue();
        return elements.get(index);
    }
}
