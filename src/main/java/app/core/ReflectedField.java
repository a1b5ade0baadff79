/*
 * Abstract property base whose constructor always passes CallableRef.Receiverless.INSTANCE upward
 * with its four arguments.
 */
package app.core;

public abstract class ReflectedField extends PropertyBase {
    public ReflectedField(Class owner, String name, String signature, int flags) {
        super(CallableRef.Receiverless.INSTANCE, owner, name, signature, flags);
    }
}
