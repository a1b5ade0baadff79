/*
 * Writes an Iterator's remaining elements. d treats a null or exhausted iterator as empty, and f
 * brackets the element loop with generator.b0 and generator.v. The loop serializes each element
 * with this.K when it is set, or else with a serializer looked up per element class. o and r
 * return copies that swap in a new type serializer or new property settings.
 */
package app.core;

import java.util.Iterator;

@sp2
public final class jp2 extends ti {
    public jp2(jp2 source, qs property, ta6 typeSerializer, js2<?> serializer, Boolean option) {
        super(source, property, typeSerializer, serializer, option);
    }

    public jp2(vp2 elementType, boolean typed, ta6 typeSerializer) {
        super(Iterator.class, elementType, typed, typeSerializer, null);
    }

    @Override
    public final boolean d(bx4 provider, Object value) {
        Iterator it = (Iterator) value;
        // hasNext does not consume an element, so this emptiness check leaves the iterator intact
        // for f.
        if (it == null || !it.hasNext()) {
            return true;
        }
        return false;
    }

    @Override
    public final void f(Object value, gr2 generator, bx4 provider) {
        Iterator it = (Iterator) value;
        // The provider is consulted about WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED only when this.I is
        // null; the loop runs the same either way.
        if (this.I == null) {
            provider.w(vw4.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED);
        }
        generator.b0();
        q(it, generator, provider);
        generator.v();
    }

    @Override
    public final xr0<?> o(ta6 typeSerializer) {
        return new jp2(this, this.G, typeSerializer, this.K, this.I);
    }

    @Override
    public final void q(Object value, gr2 generator, bx4 provider) {
        // The cast selects the Iterator overload below instead of recursing into this method.
        q((Iterator) value, generator, provider);
    }

    @Override
    public final ti r(qs property, ta6 typeSerializer, js2 serializer, Boolean option) {
        return new jp2(this, property, typeSerializer, serializer, option);
    }

    public final void q(Iterator<?> it, gr2 generator, bx4 provider) {
        if (it.hasNext()) {
            ta6 typeSerializer = this.J;
            js2<Object> cachedSerializer = null;
            Class cachedClass = null;
            do {
                Object next = it.next();
                // Null elements go to provider.j and leave the cached class untouched.
                if (next == null) {
                    provider.j(generator);
                } else {
                    js2<Object> serializer = this.K;
                    if (serializer == null) {
                        // Reuse the serializer while consecutive elements share a class.
                        Class elementClass = next.getClass();
                        // The cache lasts for one call only: elements of classes A, B, A trigger
                        // three lookups, while A, A, B trigger two.
                        if (elementClass != cachedClass) {
                            cachedSerializer = provider.o(elementClass, this.G);
                            cachedClass = elementClass;
                        }
                        serializer = cachedSerializer;
                    }
                    if (typeSerializer == null) {
                        serializer.f(next, generator, provider);
                    } else {
                        serializer.g(next, generator, provider, typeSerializer);
                    }
                }
            } while (it.hasNext());
        }
    }
}
