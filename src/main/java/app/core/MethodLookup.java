/*
 * Holds the name, signature and parameter types of a reflective lookup for owner. resolvedMethod
 * is volatile and ready is a one-count latch, so other threads can wait for the lookup and then
 * read its result.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

import app.core.lc7;
import app.core.yd7;

public final class MethodLookup {

   public final Class[] paramTypes;
   public final lc7 owner;
   public final String methodName, signature;
   public volatile Method resolvedMethod = null;
   public final CountDownLatch ready  = new CountDownLatch(1);

    public MethodLookup(final lc7 owner, final String methodName, final String signature, final Class... paramTypes) {
        this.owner = owner;
        this.methodName = methodName;
        this.signature = signature;
        this.paramTypes = paramTypes;
        // The task is submitted from the constructor, so every field must be assigned before this
        // call, which is why it comes last.
        owner.b.submit(new yd7(0, this));
    }
}
