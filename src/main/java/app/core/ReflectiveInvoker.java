/*
 * Creates instances by calling a stored reflective method on a stored target, with the requested
 * class as its only argument. invokeAs runs the superclass's instantiability check first.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends InstanceAllocator
{
    public final Method method;
    public final Object target;
    
    public ReflectiveInvoker(final Method method, final Object target) {
        super();
        this.method = method;
        this.target = target;
    }
    
    @Override
    public final <T> T invokeAs(final Class<T> clazz) throws IllegalAccessException, InvocationTargetException {
        InstanceAllocator.checkInstantiable(clazz);
        // The cast to T is unchecked, so a result of the wrong type only fails where the caller
        // uses it.
        return (T)this.method.invoke(this.target, clazz);
    }
}
