/*
 * Adapter that wraps a keyed list lookup in a MultiKeyAead; it reports Aead as both its key class
 * and its primitive class.
 */
package app.core;

import java.util.logging.Logger;

public final class KeyFactory implements PrimitiveAdapter {
    public static final Logger logger = Logger.getLogger(KeyFactory.class.getName());

    @Override
    public final Class getKeyClass() {
        return Aead.class;
    }

    @Override
    public final Object createPrimitive(KeyedListLookup proto) {
        return new MultiKeyAead(proto);
    }

    @Override
    public final Class getPrimitiveClass() {
        return Aead.class;
    }
}
