/*
 * Allocator that creates an instance by calling a static method through reflection with the class
 * and a fixed int index. Allocator.checkInstantiable must accept the class first.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends Allocator
{
    public final int index;
    public final Method method;

    public MethodInvoker(int index, Method method) {
        super();
        this.method = method;
        this.index = index;
    }

    @Override
    public final <T> T newInstance(final Class<T> clazz) throws IllegalAccessException, InvocationTargetException {
        Allocator.checkInstantiable(clazz);
        return (T)this.method.invoke(null, new Object[] { clazz, this.index });
    }
}
