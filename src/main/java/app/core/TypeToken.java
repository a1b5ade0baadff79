/*
 * Abstract serializable type description; subclasses give the raw class, type handle,
 * assignability check, adapter lookup and cast.
 */
package app.core;

import java.io.Serializable;

public abstract class TypeToken<T> implements Serializable {
    public abstract boolean isAssignableFrom(TypeToken<?> typeToken);

    public abstract TypeHandle getAdapter(Class cls);

    public abstract Class<?> getRawType();

    public abstract TypeHandle getType();

    public abstract T cast(Object obj);
}
