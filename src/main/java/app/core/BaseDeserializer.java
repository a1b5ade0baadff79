/*
 * Abstract deserializer base. Its constructor rejects a null context with an
 * IllegalArgumentException, and its serializer lookup is final and returns null for every
 * subclass.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseDeserializer extends DeserializerBase implements Serializable {

    public BaseDeserializer(Empty2 ctxt) {
        if (ctxt == null) {
            throw new IllegalArgumentException("Can not pass null DeserializerFactory");
        }
        new ConcurrentHashMap<>(64, 0.75f, 4);
        new HashMap<>(8);
    }

    @Override 
    public final ObjectSerializer getObjectSerializer() {
        return null;
    }
}
