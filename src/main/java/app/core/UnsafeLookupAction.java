/*
 * Finds the sun.misc.Unsafe singleton by reflection and returns it from run, packaged as a
 * PrivilegedExceptionAction.
 */
package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLookupAction implements PrivilegedExceptionAction {
    public static final Unsafe getUnsafe() throws IllegalAccessException {
        // Scans the declared fields of Unsafe, making each one accessible, and returns the first
        // whose value is an Unsafe instance; returns null if none is.
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get((Object) null);
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }
        return (Unsafe) null;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }


}
