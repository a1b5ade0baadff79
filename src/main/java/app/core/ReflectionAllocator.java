/*
 * Creates instances through a reflected static method: checkInstantiable runs first, then the
 * method is invoked with a null receiver and the class plus Object.class, and its exceptions
 * propagate.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionAllocator extends Allocator {
    public final Method allocateMethod;

    public ReflectionAllocator(Method allocateMethod) {
        this.allocateMethod = allocateMethod;
    }

    @Override
    public final <T> T allocateInstance(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        Allocator.checkInstantiable(cls);
        return (T) this.allocateMethod.invoke(null, cls, Object.class);
    }
}
