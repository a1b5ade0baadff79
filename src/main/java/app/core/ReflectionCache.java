/*
 * Static slots for a reflected Method, a flag marking its lookup as done, and a shared lock object
 * for guarding them.
 */
package app.core;

import java.lang.reflect.Method;

public final class ReflectionCache {
   public static Method cachedMethod;
   public static boolean lookupDone;
   public static final Object lock = new Object();
}
